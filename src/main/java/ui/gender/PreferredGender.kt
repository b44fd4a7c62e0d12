package ui.gender

/** A preferred-gender option as a gender row hands it to its click callback (app.account.MultiClickListener kind 4). */
class PreferredGender(@JvmField val value: String)
