/*
 * Shows the user's income on a wallet page. initData sends one GET request for the total amount,
 * and a checkbox switches the central text between that total and a description. The title-bar
 * button opens the bills list, and tempview only shows a toast.
 */
package com.veldavia.cocok.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.base.BaseActivity
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig.ApiUrls
import com.veldavia.cocok.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_my_income_layout.*
import org.jetbrains.anko.e

class MyIncomeActivity : BaseActivity() {
    /**
     * Starts at 0.0, so toggling before anything assigns it shows "0.0"; a value of 12.5 would
     * show as "12.5". The text is read only when the checkbox changes, so a later value appears
     * only after the next toggle.
     */
    var totalAmount = 0.0

    override fun getLayoutId(): Int {
        return R.layout.activity_my_income_layout
    }

    override fun getPageTitle(): String {
        return getString(R.string.wallet)
    }

    override fun getParams(intent: Intent?) {

    }

    override fun initView() {
        tv_page_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        btn_title_right.visibility = View.VISIBLE
        btn_title_right.text = getString(R.string.my_income_right_title)
        btn_title_right.e(Color.parseColor("#A6A8AC"))
        btn_title_right.setOnClickListener(this)

        tempview.setOnClickListener(this)

        // When checked, the currency title is bold and the amount shows with the wallet
        // description. When unchecked, the title goes back to normal weight, the income
        // description shows and the second line is emptied.
        checkbox.setOnCheckedChangeListener(object : android.widget.CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: android.widget.CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    tv_had_foreign_currency_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tv_income_content.text = "$totalAmount"
                    tv_discription.text = getString(R.string.wallet_discription)
                } else {
                    tv_had_foreign_currency_title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tv_income_content.text = getString(R.string.income_discription)
                    tv_discription.text = ""
                }
            }

        })
        // performClick toggles the box, which fires the listener once, so both texts are filled at
        // start instead of staying at their layout values.
        checkbox.performClick()

    }


    //获取收益相关信息
    private fun getIncomeInfo() {
        // The dialog is shown before the request goes out. params stays empty, so the GET sends no
        // fields.
        showMyProgressDialog()
        val params = JSONObject()
        HttpEngine.send(ApiUrls.ARTICLE_TOTAL_AMOUNT_URL, "GET", params, MyIncomeCallback(this))
    }

    override fun bindData2View() {

    }

    override fun getDataFromServer() {
    }

    override fun initData() {
        getIncomeInfo()
    }

    override fun onClick2(view: View?) {
        if (view == btn_title_right) {
            startActivity(Intent(this, MyBillsListActivity::class.java))
        } else if (view == tempview) {
            ToastUtil.show2(getString(R.string.tx))
        }
    }
}
