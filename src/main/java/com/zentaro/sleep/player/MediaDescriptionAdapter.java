/*
 * Supplies the title, text, intent, icon and status for a player notification. Only the content
 * text reads the player: it returns the metadata artist or, when that is empty, the album artist.
 */
package com.zentaro.sleep.player;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public class MediaDescriptionAdapter {

    @Nullable
    String getCurrentContentTitle() {
        return null;
    }

    CharSequence getCurrentContentText(Player player) {
        CharSequence text = player.getMediaMetadata().artist;
        // isEmpty treats both null and zero-length text as missing.
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        // The album artist is returned as is, so the result may still be null or empty.
        text = player.getMediaMetadata().albumArtist;
        return text;
    }

    CharSequence getCurrentSubText(Player player) {
        return null;
    }


    @Nullable
    PendingIntent createCurrentContentIntent() {
        return null;
    }

    @Nullable
    Bitmap getCurrentLargeIcon(CustomNotificationManager.BitmapCallback callback) {

        return null;
    }

    Boolean getNotificationStatus() {
        return false;
    }
}
