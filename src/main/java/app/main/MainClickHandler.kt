package app.main

import kit.clean.quick.toolful.ui.main.MainActivity

/** Click target of the drawer (privacy policy, About, rate); the binding does the work. */
class MainClickHandler(val activity: MainActivity)
