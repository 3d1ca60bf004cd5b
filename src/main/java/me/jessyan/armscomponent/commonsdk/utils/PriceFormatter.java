package me.jessyan.armscomponent.commonsdk.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额显示: 最多两位小数, 去掉末尾的 0 (12.50 显示为 12.5)
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(float price) {
        // Locale.US forces a dot as the decimal separator on every device, and the pattern has no
        // grouping, so 1234.5f gives "1234.5" and 3f gives "3".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }
}
