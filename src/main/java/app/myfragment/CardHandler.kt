package app.myfragment

/** Click target of the My tab's layout (privacy policy, About, rate). */
class CardHandler(val fragment: MyFragment)
