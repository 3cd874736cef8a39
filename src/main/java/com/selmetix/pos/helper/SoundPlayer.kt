/*
 * Plays one sound resource at a time. It releases any player still held before creating the next
 * one, and each player releases itself when it finishes.
 */
package com.selmetix.pos.helper

import android.content.Context
import android.media.MediaPlayer

class SoundPlayer(private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null

    fun playSound(resourceId: Int) {
        // Dừng âm thanh trước đó nếu đang phát
        releaseMediaPlayer()

        // Khởi tạo MediaPlayer mới
        mediaPlayer = MediaPlayer.create(context, resourceId)
        // create returns null when the resource cannot be prepared, and then the ?. calls skip
        // setup. The field is cleared only if it still holds this player.
        mediaPlayer?.setOnCompletionListener { mp ->
            if (mediaPlayer === mp) mediaPlayer = null
            mp.release()
        }
        mediaPlayer?.start()
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
