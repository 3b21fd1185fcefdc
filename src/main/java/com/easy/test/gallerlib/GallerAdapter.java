/*
 * PagerAdapter base for a gallery that appears endless. It reports Integer.MAX_VALUE pages and
 * maps each pager position onto one of the subclass's getGallerSize items by modulo, building
 * pages through getItemView. Returning POSITION_NONE makes notifyDataSetChanged recreate every
 * page.
 */
package com.easy.test.gallerlib;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 填充的adapter,将自定义布局填充进来
 *
 */

public abstract class GallerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A getGallerSize of zero makes this modulo throw an ArithmeticException.
        int realPosition=position%getGallerSize();//返回真实坐标
        // For non-negative positions realPosition is 0..size-1, and 0 is replaced by size, so
        // getItemView receives 1..size. With size 3, positions 3, 4 and 5 map to 3, 1 and 2.
        View view=getItemView(realPosition<=0?realPosition+getGallerSize():realPosition);//根据长度处理坐标值，返回界面
        // The view is both the page and its key object, which is why isViewFromObject uses
        // identity and destroyItem removes it directly.
        container.addView(view);
        return view;
    }
    public abstract View getItemView(int position);
    public abstract int getGallerSize();//返回实际view长度

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;//使得更新数据生效
    }
}
