/*
 * Holder for the ConvenientBanner library. createView inflates one FrameLayout from layoutId and
 * keeps it in layout. UpdateUI later loads data.src into that layout's imageView child with Glide
 * and attaches a BannerClickListener for that banner. createView must run before UpdateUI, because
 * layout is lateinit and would throw if it were read first.
 */
package com.veldavia.cocok.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BannerBean

class BannerViewHolder(var bannerList: ArrayList<BannerBean>, var layoutId: Int) :
    Holder<BannerBean> {
    var position = 0
    lateinit var layout: FrameLayout
    override fun createView(context: Context): View {
        layout = LayoutInflater.from(context).inflate(layoutId, null) as FrameLayout
        return layout
    }

    override fun UpdateUI(context: Context, position: Int, data: BannerBean) {
        // 在这里更新 UI
        Glide.with(context).load(data.src).into(layout.findViewById(R.id.imageView) as ImageView)
        layout.setOnClickListener(
            BannerClickListener(
                context,
                data,
            ),
        )
    }
}
