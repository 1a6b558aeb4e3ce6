// Stand-in for the reCAPTCHA SDK's action (com.google.android.recaptcha), not the real SDK.
package com.google.android.recaptcha

class RecaptchaAction(val action: String)
