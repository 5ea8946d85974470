/*
 * Collapses the title text to two lines and shows the expand button only after the first layout
 * pass, because the line count is known only once the text has been laid out.
 */
package com.veldavia.cocok.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final ArticleDetailCallback host;

   ActivityLayoutListener(ArticleDetailCallback host) {
      this.host = host;
   }

   /**
    * The listener removes itself first, so this check runs once instead of on every later layout
    * pass; the lines set here would otherwise be re-checked after the text is capped.
    */
   @Override
   public void onGlobalLayout() {
      // 移除全局布局监听器
      host.activity.titleText.getViewTreeObserver().removeOnGlobalLayoutListener(ActivityLayoutListener.this);

      // 检查描述文本视图的行数是否大于2
      if (host.activity.titleText.getLineCount() > 2) {
         // 如果行数超过两行，将最大行数设置为2
         host.activity.titleText.setMaxLines(2);

         // 显示展开按钮和折叠按钮
         host.activity.zkText.setVisibility(View.VISIBLE);
         host.activity.zkText.setVisibility(View.VISIBLE);
      } else {
         // 如果行数不超过两行，隐藏展开按钮
         host.activity.zkText.setVisibility(View.GONE);
      }
   }
}
