/*
 * Checks the Preference property delegate under Robolectric. Two delegates bound to the same key
 * share one stored value. delete with key names clears only those keys, and delete with no names
 * clears every key, so each delegate reads its default again. A type the delegate does not handle
 * is refused with IllegalArgumentException when it is assigned.
 */
package com.easy.test.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachSupportedTypeIsStoredUnderItsKeyAndDeleteRemovesTheNamedKeysOrAll() {
        var name: String by Preference(app, "nickname", "")
        var count: Int by Preference(app, "indexCoupon", 0)
        var shown: Boolean by Preference(app, "shown_state", false)
        name = "小明"
        count = 3
        shown = true
        // A second delegate on the same key reads what the first one wrote, so the value is kept
        // in storage rather than in the delegate object.
        val again: String by Preference(app, "nickname", "")
        assertEquals("小明", again)
        assertEquals(3, count)
        assertEquals(true, shown)

        Preference<String>(app).delete("nickname")
        // After the named delete, name falls back to its default "" while count keeps 3.
        assertEquals("", name)
        assertEquals(3, count)
        Preference<String>(app).delete()
        assertEquals(0, count)
        assertEquals(false, shown)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnsupportedTypeIsRefused() {
        var list: List<String> by Preference(app, "list", listOf())
        list = listOf("a")
    }
}
