/*
 * Re-exports string resource ids from the app module's generated R.string class as constants in
 * app.translate, so translation code can refer to messages and language labels without importing
 * that R class. Each field takes the value of its R.string counterpart when the class initializes,
 * and the class holds no other state and has no methods. The ids are plain ints, so any text shown
 * to the user comes from the string resources they point at, not from these names.
 */
package app.translate;

import cn.taltelix.scanner.R;

public final class ResourceIds {

  /**
   * The fields are kept in ASCII order of their names. That is why google_Trans_Url_failed, with
   * an uppercase T, comes before google_content_failed. A new id belongs where its name sorts.
   */
  public static final int app_name = R.string.app_name;
  /**
   * The two bing_ ids and the six google_ ids that follow hold failure messages for the two
   * translation paths. Each is only an int handle; the wording lives in the string resource of the
   * same name.
   */
  public static final int bing_content_failed = R.string.bing_content_failed;
  public static final int bing_get_cookie_error = R.string.bing_get_cookie_error;
  public static final int google_Trans_Url_failed = R.string.google_Trans_Url_failed;
  public static final int google_content_failed = R.string.google_content_failed;
  public static final int google_page_failed = R.string.google_page_failed;
  public static final int google_tkcode_failed = R.string.google_tkcode_failed;
  public static final int google_tkkcode_failed = R.string.google_tkkcode_failed;
  public static final int google_tkkjs_failed = R.string.google_tkkjs_failed;
  /**
   * There are 72 language-label ids, from here down to lang_zu. Most suffixes are two letters.
   * Three carry a region after an underscore (ar_MA, de_CH, zh_CN), and one has three letters
   * (haw). Adding a language needs a string resource of the same name, because this assignment
   * will not compile without the matching R.string field.
   */
  public static final int lang_am = R.string.lang_am;
  public static final int lang_ar = R.string.lang_ar;
  public static final int lang_ar_MA = R.string.lang_ar_MA;
  public static final int lang_az = R.string.lang_az;
  public static final int lang_be = R.string.lang_be;
  public static final int lang_bg = R.string.lang_bg;
  public static final int lang_bn = R.string.lang_bn;
  public static final int lang_bs = R.string.lang_bs;
  public static final int lang_cs = R.string.lang_cs;
  public static final int lang_da = R.string.lang_da;
  public static final int lang_de = R.string.lang_de;
  public static final int lang_de_CH = R.string.lang_de_CH;
  public static final int lang_el = R.string.lang_el;
  public static final int lang_en = R.string.lang_en;
  public static final int lang_es = R.string.lang_es;
  public static final int lang_et = R.string.lang_et;
  public static final int lang_eu = R.string.lang_eu;
  public static final int lang_fa = R.string.lang_fa;
  public static final int lang_fi = R.string.lang_fi;
  public static final int lang_fr = R.string.lang_fr;
  public static final int lang_fy = R.string.lang_fy;
  public static final int lang_ga = R.string.lang_ga;
  public static final int lang_gu = R.string.lang_gu;
  public static final int lang_ha = R.string.lang_ha;
  public static final int lang_haw = R.string.lang_haw;
  public static final int lang_hi = R.string.lang_hi;
  public static final int lang_hr = R.string.lang_hr;
  public static final int lang_id = R.string.lang_id;
  public static final int lang_ig = R.string.lang_ig;
  public static final int lang_is = R.string.lang_is;
  public static final int lang_it = R.string.lang_it;
  public static final int lang_ja = R.string.lang_ja;
  public static final int lang_jw = R.string.lang_jw;
  public static final int lang_km = R.string.lang_km;
  public static final int lang_kn = R.string.lang_kn;
  public static final int lang_ko = R.string.lang_ko;
  public static final int lang_ku = R.string.lang_ku;
  public static final int lang_la = R.string.lang_la;
  public static final int lang_lb = R.string.lang_lb;
  public static final int lang_ml = R.string.lang_ml;
  public static final int lang_mn = R.string.lang_mn;
  public static final int lang_mr = R.string.lang_mr;
  public static final int lang_ms = R.string.lang_ms;
  public static final int lang_mt = R.string.lang_mt;
  public static final int lang_ne = R.string.lang_ne;
  public static final int lang_nl = R.string.lang_nl;
  public static final int lang_no = R.string.lang_no;
  public static final int lang_or = R.string.lang_or;
  public static final int lang_pa = R.string.lang_pa;
  public static final int lang_pl = R.string.lang_pl;
  public static final int lang_pt = R.string.lang_pt;
  public static final int lang_ru = R.string.lang_ru;
  public static final int lang_si = R.string.lang_si;
  public static final int lang_sk = R.string.lang_sk;
  public static final int lang_sl = R.string.lang_sl;
  public static final int lang_so = R.string.lang_so;
  public static final int lang_sq = R.string.lang_sq;
  public static final int lang_sr = R.string.lang_sr;
  public static final int lang_st = R.string.lang_st;
  public static final int lang_sv = R.string.lang_sv;
  public static final int lang_sw = R.string.lang_sw;
  public static final int lang_ta = R.string.lang_ta;
  public static final int lang_te = R.string.lang_te;
  public static final int lang_th = R.string.lang_th;
  public static final int lang_tl = R.string.lang_tl;
  public static final int lang_tr = R.string.lang_tr;
  public static final int lang_ur = R.string.lang_ur;
  public static final int lang_vi = R.string.lang_vi;
  public static final int lang_xh = R.string.lang_xh;
  public static final int lang_yo = R.string.lang_yo;
  public static final int lang_zh_CN = R.string.lang_zh_CN;
  public static final int lang_zu = R.string.lang_zu;
  /**
   * These are the remaining UI and status labels: the three no_ messages, and play, replace,
   * translate and translate_in_progress. They follow the same naming-order rule as the rest.
   */
  public static final int no_play_content = R.string.no_play_content;
  public static final int no_translate = R.string.no_translate;
  public static final int no_translate_content = R.string.no_translate_content;
  public static final int no_translate_result = R.string.no_translate_result;
  public static final int play = R.string.play;
  public static final int replace = R.string.replace;
  public static final int translate = R.string.translate;
  public static final int translate_in_progress = R.string.translate_in_progress;

}
