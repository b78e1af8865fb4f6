/*
 * Shows a plain video player, with its controls, for the path given in the "video_path" extra.
 */
package mah.production.ve.ui.player

import android.os.Bundle
import base.BaseActivity
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve_gif.R

/**
 * Plays the video given as the "video_path" extra.
 */
class PlayerActivity : BaseActivity() {

    private val playerPlugin = VideoPlayerPlugin()

    override fun createPlugins(): List<BasePlugin> {
        return listOf(playerPlugin)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_player)
    }

    override fun setupViews() {
        setupToolbar(R.string.player)

        val simpleExoPlayerView = findViewById<PlayerView>(R.id.simpleExoPlayerView)
        val exoPlayerControls = findViewById<PlayerControlView>(R.id.exoPlayerControls)
        // A missing extra is passed to preparePlayer as null; playWhenReady makes playback start
        // as soon as the player is ready.
        playerPlugin.preparePlayer(simpleExoPlayerView, exoPlayerControls, intent.getStringExtra("video_path"))
        playerPlugin.player?.playWhenReady = true
    }
}
