package com.selmetix.pos

import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.utils.Statics

// Shows shop, merchant and terminal on the main screen
fun MainActivity.showStaticData() {
    binding.tvMainShop.setText(Statics.shopName)
    // Only the merchant value goes through fullTrim. Shop and terminal are shown unchanged.
    binding.tvMainMerchant.setText(" پذیرنده: " + ConvertHelper.fullTrim(Statics.merchant))
    binding.tvMainTerminal.setText(" پایانه: " + Statics.terminal)
}
