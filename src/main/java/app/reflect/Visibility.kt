/*
 * Four visibility levels mirroring Kotlin's public, protected, internal and private modifiers.
 */
package app.reflect

enum class Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
