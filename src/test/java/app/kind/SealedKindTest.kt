/*
 * Maps the four SealedKind objects through a when with no else and checks that they give 1 to 4 in
 * order.
 */
package app.kind

import org.junit.Assert.assertEquals
import org.junit.Test

class SealedKindTest {

    @Test
    fun whenOverTheFourKindsNeedsNoElse() {
        val kinds = listOf(SealedKind.FirstKind, SealedKind.SecondKind, SealedKind.ThirdKind, SealedKind.FourthKind)
        // With no else, this compiles only while the four branches cover every SealedKind.
        val numbers = kinds.map { kind ->
            when (kind) {
                SealedKind.FirstKind -> 1
                SealedKind.SecondKind -> 2
                SealedKind.ThirdKind -> 3
                SealedKind.FourthKind -> 4
            }
        }
        assertEquals(listOf(1, 2, 3, 4), numbers)
    }
}
