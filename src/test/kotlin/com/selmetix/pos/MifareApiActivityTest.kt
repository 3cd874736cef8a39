/*
 * Runs MifareApiActivity the way an outside caller would. call() packs mode, key, data, key type A
 * and sector 2 block 1 into the intent, waits until the screen finishes and returns its result
 * intent. With a card of serial A1B2C3D4 tapped, a block written under one key reads back
 * unchanged. A different key gives result 3 and an authority message.
 */
package com.selmetix.pos

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.melmerio.trans.api.PiccApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MifareApiActivityTest {

    private fun call(mode: String, key: String, data: String = ""): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), MifareApiActivity::class.java)
            .putExtra("mode", mode).putExtra("sectorNumber", 2).putExtra("blockNumber", 1)
            .putExtra("key", key).putExtra("keyType", 'A').putExtra("data", data)
        // setup() takes the activity through its start, and the screen finishes on its own once
        // the card operation returns.
        val activity = Robolectric.buildActivity(MifareApiActivity::class.java, intent).setup().get()
        idleUntil { activity.isFinishing }
        return shadowOf(activity).resultIntent
    }

    @Test
    fun blockWrittenIsReadBackAndWrongKeyFails() {
        PiccApi.tapCard("A1B2C3D4")
        val data = "00112233445566778899AABBCCDDEEFF"

        val written = call("write", "FFFFFFFFFFFF", data)
        assertEquals(0, written.getIntExtra("result", -1))
        assertEquals("A1B2C3D4", written.getStringExtra("serial"))

        val read = call("read", "FFFFFFFFFFFF")
        assertEquals(0, read.getIntExtra("result", -1))
        assertEquals(data, read.getStringExtra("data"))

        // Same sector and block as the write, but under a key that differs from the one used
        // there.
        val refused = call("read", "A0A1A2A3A4A5")
        assertEquals(3, refused.getIntExtra("result", -1))
        assertEquals("Authority: Other errors", refused.getStringExtra("msg"))
        // Removes the tapped card so it does not stay in place for later tests.
        PiccApi.removeCard()
    }
}
