package app.dialog

/** The date dialog as its binding sees it: the choices report to dialogApi.listener. */
class DialogViewModel(val dialogApi: DateDialog)
