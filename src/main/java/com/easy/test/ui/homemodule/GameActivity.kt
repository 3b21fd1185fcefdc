/*
 * Shows a single full-screen image picked by the integer "code" extra read in onCreate, and closes
 * when the back button is tapped.
 */
package com.easy.test.ui.homemodule

import android.os.Bundle
import android.widget.ImageView
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference

class GameActivity : BaseActivity() {
    var userPid by Preference(this, "userPid", "")
    var code=0// 0显示直播图片 1显示游戏图片

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
        code = intent.getIntExtra("code",0)
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v -> onClickListener(v.id) }
        // Code 0 sets the live image and 1 the game image; any other value leaves the image view
        // with no background.
        when(code){
            0 -> findViewById<ImageView>(R.id.img).setBackgroundResource(R.drawable.icon_img_live)
            1 -> findViewById<ImageView>(R.id.img).setBackgroundResource(R.drawable.icon_img_game)
        }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                this@GameActivity.finish()
            }
        }
    }

}
