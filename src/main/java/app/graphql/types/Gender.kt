package app.graphql.types

/**
 * The genders a client registers with; ClientRegisterInput.gender and the stored "gender"
 * preference hold the constant's name.
 */
enum class Gender { Male, Female, Other }
