/*
 * Fades pages by distance from the center: alpha 1 at position 0, falling linearly to MINALPHA at
 * ±1 and staying there beyond.
 */
package com.easy.test.gallerlib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleGallerTransformer implements ViewPager.PageTransformer {
    private float MINALPHA=0.5f;
    @Override
    public void transformPage(@NonNull View page, float position) {//position=-1,到1范围内
        if (position<-1||position>1){//离开左右两侧时，设为最小透明度
            page.setAlpha(MINALPHA);
        }else if (position<0){//滑到左边时
            // For example, position -0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
            page.setAlpha(MINALPHA+(position+1)*(1-MINALPHA));//中间的界面透明度为1
        }else {//滑到右边去了
            page.setAlpha(MINALPHA+(1-position)*(1-MINALPHA));
        }
    }
}
