package com.belnevo.lm.ui.widget.indexlib.IndexBar.helper;

import com.belnevo.lm.ui.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import android.icu.text.Collator;
import android.icu.util.ULocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Index letters of texts. No pinyin library is at hand, so a Chinese character gets its letter from
 * where it sorts among the first characters of each pinyin initial in the platform's (ICU) Chinese
 * collation order, which is pinyin order;
 * a Latin letter is its own index; anything else goes under "#".
 */
public class IndexBarDataHelper {

    /** The first character (in collation order) of each initial letter A..Z; I, U, V have none. */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String BOUNDARIES = "阿八嚓哒妸发旮哈讥咔垃妈拏噢妑七呥仨他哇夕丫帀";

    private static final Collator COLLATOR = Collator.getInstance(ULocale.SIMPLIFIED_CHINESE);

    public static String indexLetter(String text) {
        if (text == null || text.trim().isEmpty()) return "#";
        char c = text.trim().charAt(0);
        if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) return "#";
        String s = String.valueOf(c);
        for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return "#";
    }

    /** Gives each item its index letter and pinyin key. */
    public static void convert(List<? extends BaseIndexPinyinBean> data) {
        if (data == null) return;
        for (BaseIndexPinyinBean bean : data) {
            if (bean == null) continue;
            String target = bean.getTarget();
            String letter = bean.isNeedToPinyin() ? indexLetter(target) : "#";
            bean.setBaseIndexTag(letter);
            bean.setBaseIndexPinyin(letter + (target == null ? "" : target));
        }
    }

    /** Sorts by index letter ("#" last), then by the text in Chinese order; in place when the list allows. */
    public static void sort(List<? extends BaseIndexPinyinBean> data) {
        if (data == null || data.size() < 2) return;
        Comparator<BaseIndexPinyinBean> comparator = (a, b) -> {
            String ta = a.getBaseIndexTag() == null ? "#" : a.getBaseIndexTag();
            String tb = b.getBaseIndexTag() == null ? "#" : b.getBaseIndexTag();
            if (!ta.equals(tb)) {
                if ("#".equals(ta)) return 1;
                if ("#".equals(tb)) return -1;
                return ta.compareTo(tb);
            }
            String xa = a.getTarget() == null ? "" : a.getTarget();
            String xb = b.getTarget() == null ? "" : b.getTarget();
            return COLLATOR.compare(xa, xb);
        };
        try {
            Collections.sort(data, comparator);
        } catch (UnsupportedOperationException e) {
            // A read-only list keeps its order; its tags are still set.
        }
    }

    /** The index letters present in the data, in the order they appear. */
    public static List<String> indexes(List<? extends BaseIndexPinyinBean> data) {
        List<String> result = new ArrayList<>();
        if (data == null) return result;
        for (BaseIndexPinyinBean bean : data) {
            if (bean == null) continue;
            String tag = bean.getBaseIndexTag();
            if (tag != null && !result.contains(tag)) result.add(tag);
        }
        return result;
    }
}
