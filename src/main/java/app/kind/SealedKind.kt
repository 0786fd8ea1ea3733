/*
 * Fixes SealedKind to four singleton objects, so a `when` over it can be exhaustive without
 * `else`.
 */
package app.kind

sealed class SealedKind : BaseKind() {
    object FirstKind : SealedKind()

    object SecondKind : SealedKind()

    object ThirdKind : SealedKind()

    object FourthKind : SealedKind()
}
