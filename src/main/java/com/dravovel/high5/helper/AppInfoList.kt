/*
 * Holds the catalogue of app variants as one ordered list of AppInfo records, and maps the
 * currently selected variant to an invite title string. Each record bundles the store URL, invite
 * link, display language name, locale code, dictionary name, vocabulary size, image URL, package
 * id, Firebase namespace, App Store id and flag drawable for one App value. A variant is
 * identified by its position in the list: getSocialMetaTitle reads TinyDB.appIndex and compares it
 * with the positions it finds by searching appInfoList for App values. The list order and the
 * stored index must therefore agree. Because appInfoList is a mutable top-level var, reassigning
 * or reordering it changes which position each App resolves to for every later lookup.
 */
package com.dravovel.high5.helper

import android.content.Context
import com.dravovel.high5.R

/**
 * Positions in this list are the values getSocialMetaTitle matches against TinyDB.appIndex:
 * ENGLISH is 0, ENGLISH_BRITISH 1, SPANISH 2, and so on up to UKRAINIAN at 26, for 27 entries in
 * all. Each App value appears exactly once, so every App has one distinct position. Inserting or
 * removing an entry anywhere but the end shifts the position of every later entry and therefore
 * which variant a stored index refers to.
 */
var appInfoList = arrayListOf(
    AppInfo(
        app = App.ENGLISH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.high5",
        inviteLink = "https://share.vocabapp.example/share",
        language = "American English",
        countryCode = "en_US",
        dictionary = "dravovel_en_US",
        vocabulary = 1000,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-english.png",
        appId = "com.dravovel.high5",
        firebaseNamespace = "dravovel.com.english",
        appleStoreId = "1492827466",
        flag = R.drawable.flag_us
    ),
    AppInfo(
        app = App.ENGLISH_BRITISH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.high5",
        inviteLink = "https://share.vocabapp.example/share",
        language = "British English",
        countryCode = "en_GB",
        dictionary = "dravovel_en_US",
        vocabulary = 1000,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-english.png",
        appId = "com.dravovel.high5",
        firebaseNamespace = "dravovel.com.english",
        appleStoreId = "1492827466",
        flag = R.drawable.flag_gb
    ),
    AppInfo(
        app = App.SPANISH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.spanish.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/spanish",
        language = "Español",
        countryCode = "es_ES",
        dictionary = "dravovel_es_ES",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-spanish.png",
        appId = "com.dravovel.learn.spanish.vocabulary.words",
        firebaseNamespace = "dravovel.com.spanish",
        appleStoreId = "1515152588",
        flag = R.drawable.flag_es
    ),
    AppInfo(
        app = App.TURKISH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.turkish.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/turkish",
        language = "Türkçe",
        countryCode = "tr_TR",
        dictionary = "dravovel_tr_TR",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-turkish.png",
        appId = "com.dravovel.learn.turkish.vocabulary.words",
        firebaseNamespace = "dravovel.com.turkish",
        appleStoreId = "1516844961",
        flag = R.drawable.flag_tr
    ),
    AppInfo(
        app = App.FRENCH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.french.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/french",
        language = "Français",
        countryCode = "fr_FR",
        dictionary = "dravovel_fr_FR",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-french.png",
        appId = "com.dravovel.learn.french.vocabulary.words",
        firebaseNamespace = "dravovel.com.french",
        appleStoreId = "1516592383",
        flag = R.drawable.flag_fr
    ),
    AppInfo(
        app = App.RUSSIAN,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.russian.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/russian",
        language = "Pусский",
        countryCode = "ru_RU",
        dictionary = "dravovel_ru_RU",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-russian.png",
        appId = "com.dravovel.learn.russian.vocabulary.words",
        firebaseNamespace = "dravovel.com.russian",
        appleStoreId = "1517209206",
        flag = R.drawable.flag_ru
    ),
    AppInfo(
        app = App.ARABIC,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.arabic.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/arabic",
        language = "العربية",
        countryCode = "ar_EG",
        dictionary = "dravovel_ar_EG",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-arabic.png",
        appId = "com.dravovel.learn.arabic.vocabulary.words",
        firebaseNamespace = "dravovel.com.arabic",
        appleStoreId = "1537587921",
        flag = R.drawable.flag_ar
    ),
    AppInfo(
        app = App.GERMAN,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.german.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/german",
        language = "Deutsch",
        countryCode = "de_DE",
        dictionary = "dravovel_de_DE",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-german.png",
        appId = "com.dravovel.learn.german.vocabulary.words",
        firebaseNamespace = "dravovel.com.german",
        appleStoreId = "",
        flag = R.drawable.flag_de
    ),
    AppInfo(
        app = App.ITALIAN,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.italian.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/italian",
        language = "italiano",
        countryCode = "it_IT",
        dictionary = "dravovel_it_IT",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-italian.png",
        appId = "com.dravovel.learn.italian.vocabulary.words",
        firebaseNamespace = "dravovel.com.italian",
        appleStoreId = "",
        flag = R.drawable.flag_it
    ),
    AppInfo(
        app = App.JAPANESE,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.japanese.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/japanese",
        language = "日本語",
        countryCode = "ja_JP",
        dictionary = "dravovel_ja_JP",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-japanese.png",
        appId = "com.dravovel.learn.japanese.vocabulary.words",
        firebaseNamespace = "dravovel.com.japanese",
        appleStoreId = "",
        flag = R.drawable.flag_ja
    ),
    AppInfo(
        app = App.KOREAN,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.korean.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/korean",
        language = "한국어",
        countryCode = "ko_KR",
        dictionary = "dravovel_ko_KR",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-korean.png",
        appId = "com.dravovel.learn.korean.vocabulary.words",
        firebaseNamespace = "dravovel.com.korean",
        appleStoreId = "",
        flag = R.drawable.flag_ko
    ),
    AppInfo(
        app = App.PORTUGUESE,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.portuguese.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/portuguese",
        language = "português (Brazilian)",
        countryCode = "pt_BR",
        dictionary = "dravovel_pt_BR",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-portuguese.png",
        appId = "com.dravovel.learn.portuguese.vocabulary.words",
        firebaseNamespace = "dravovel.com.portuguese",
        appleStoreId = "",
        flag = R.drawable.flag_br
    ),
    AppInfo(
        app = App.PORTUGUESE_EUROPEAN,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.portuguese.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/portuguese",
        language = "português (European)",
        countryCode = "pt_PT",
        dictionary = "dravovel_pt_BR",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-portuguese.png",
        appId = "com.dravovel.learn.portuguese.vocabulary.words",
        firebaseNamespace = "dravovel.com.portuguese",
        appleStoreId = "",
        flag = R.drawable.flag_pt
    ),
    AppInfo(
        app = App.CHINESE,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.chinese.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/chinese",
        language = "中文",
        countryCode = "zh_CN",
        dictionary = "dravovel_zh_CN",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-chinese.png",
        appId = "com.dravovel.learn.chinese.vocabulary.words",
        firebaseNamespace = "dravovel.com.chinese",
        appleStoreId = "",
        flag = R.drawable.flag_zh
    ),
    AppInfo(
        app = App.HINDI,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.hindi.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/hindi",
        language = "हिन्दी",
        countryCode = "hi_IN",
        dictionary = "dravovel_hi_IN",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-hindi.png",
        appId = "com.dravovel.learn.hindi.vocabulary.words",
        firebaseNamespace = "dravovel.com.hindi",
        appleStoreId = "",
        flag = R.drawable.flag_hi
    ),
    AppInfo(
        app = App.VIETNAMESE,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.vietnamese.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/vietnamese",
        language = "Tiếng Việt",
        countryCode = "vi_VN",
        dictionary = "dravovel_vi_VN",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-vietnamese.png",
        appId = "com.dravovel.learn.vietnamese.vocabulary.words",
        firebaseNamespace = "dravovel.com.vietnamese",
        appleStoreId = "",
        flag = R.drawable.flag_vi
    ),
    AppInfo(
        app = App.INDONESIAN,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.indonesian.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/indonesian",
        language = "bahasa Indonesia",
        countryCode = "id_ID",
        dictionary = "dravovel_id_ID",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-indonesian.png",
        appId = "com.dravovel.learn.indonesian.vocabulary.words",
        firebaseNamespace = "dravovel.com.indonesian",
        appleStoreId = "",
        flag = R.drawable.flag_in
    ),
    AppInfo(
        app = App.CZECH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.czech.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/czech",
        language = "čeština",
        countryCode = "cs_CZ",
        dictionary = "dravovel_cs_CZ",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-czech.png",
        appId = "com.dravovel.learn.czech.vocabulary.words",
        firebaseNamespace = "dravovel.com.czech",
        appleStoreId = "",
        flag = R.drawable.flag_cz
    ),
    AppInfo(
        app = App.DANISH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.danish.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/danish",
        language = "dansk",
        countryCode = "da_DK",
        dictionary = "dravovel_da_DK",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-danish.png",
        appId = "com.dravovel.learn.danish.vocabulary.words",
        firebaseNamespace = "dravovel.com.danish",
        appleStoreId = "",
        flag = R.drawable.flag_da
    ),
    AppInfo(
        app = App.GREEK,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.greek.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/greek",
        language = "ελληνικά",
        countryCode = "el_GR",
        dictionary = "dravovel_el_GR",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-greek.png",
        appId = "com.dravovel.learn.greek.vocabulary.words",
        firebaseNamespace = "dravovel.com.greek",
        appleStoreId = "",
        flag = R.drawable.flag_gr
    ),
    AppInfo(
        app = App.FINNISH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.finnish.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/finnish",
        language = "suomi",
        countryCode = "fi_FI",
        dictionary = "dravovel_fi_FI",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-finnish.png",
        appId = "com.dravovel.learn.finnish.vocabulary.words",
        firebaseNamespace = "dravovel.com.finnish",
        appleStoreId = "",
        flag = R.drawable.flag_fi
    ),
    AppInfo(
        app = App.DUTCH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.dutch.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/dutch",
        language = "Nederlands",
        countryCode = "nl_NL",
        dictionary = "dravovel_nl_NL",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-dutch.png",
        appId = "com.dravovel.learn.dutch.vocabulary.words",
        firebaseNamespace = "dravovel.com.dutch",
        appleStoreId = "",
        flag = R.drawable.flag_du
    ),
    AppInfo(
        app = App.NORWEGIAN,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.norwegian.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/norwegian",
        language = "Norsk",
        countryCode = "no_NO",
        dictionary = "dravovel_no_NO",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-norwegian.png",
        appId = "com.dravovel.learn.norwegian.vocabulary.words",
        firebaseNamespace = "dravovel.com.norwegian",
        appleStoreId = "",
        flag = R.drawable.flag_no
    ),
    AppInfo(
        app = App.POLISH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.polish.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/polish",
        language = "polski",
        countryCode = "pl_PL",
        dictionary = "dravovel_pl_PL",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-polish.png",
        appId = "com.dravovel.learn.polish.vocabulary.words",
        firebaseNamespace = "dravovel.com.polish",
        appleStoreId = "",
        flag = R.drawable.flag_po
    ),
    AppInfo(
        app = App.SWEDISH,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.swedish.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/swedish",
        language = "Svenska",
        countryCode = "sv_SE",
        dictionary = "dravovel_sv_SE",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-swedish.png",
        appId = "com.dravovel.learn.swedish.vocabulary.words",
        firebaseNamespace = "dravovel.com.swedish",
        appleStoreId = "",
        flag = R.drawable.flag_sv
    ),
    AppInfo(
        app = App.THAI,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.thai.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/thai",
        language = "ภาษาไทย",
        countryCode = "th_TH",
        dictionary = "dravovel_th_TH",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-thai.png",
        appId = "com.dravovel.learn.thai.vocabulary.words",
        firebaseNamespace = "dravovel.com.thai",
        appleStoreId = "",
        flag = R.drawable.flag_th
    ),
    AppInfo(
        app = App.UKRAINIAN,
        googleStoreUrl = "https://play.google.com/store/apps/details?id=com.dravovel.learn.ukrainian.vocabulary.words",
        inviteLink = "https://share.vocabapp.example/ukrainian",
        language = "Українська",
        countryCode = "uk_UA",
        dictionary = "dravovel_uk_UA",
        vocabulary = 500,
        imageUrl = "https://vocabapp.example/img/apps/vocabapp-ukrainian.png",
        appId = "com.dravovel.learn.ukrainian.vocabulary.words",
        firebaseNamespace = "dravovel.com.ukrainian",
        appleStoreId = "",
        flag = R.drawable.flag_uk
    )
)

/**
 * Returns the localized invite title resource for the variant whose appInfoList position equals
 * TinyDB.appIndex, with the English title as the fallback. Each branch recomputes its position
 * with indexOfFirst, so one call can scan the list up to 25 times. Branches are tried top to
 * bottom and the first equal position wins. For example, appIndex 14 fails against 0, 2, 3, 4, 5
 * and 6, then matches HINDI's position 14 and returns the Hindi title.
 */
fun getSocialMetaTitle(context: Context): String {
    // The index is read once, so every branch compares against the same value even if the stored
    // index changes during the call.
    val appIndex = TinyDB.appIndex
    // The branch conditions are runtime expressions rather than constants, so they are evaluated
    // one after another until one equals appIndex. Their order does not follow the list order.
    return when (appIndex) {
        // ENGLISH sits at position 0, so appIndex 0 stops here on the first comparison.
        appInfoList.indexOfFirst { it.app == App.ENGLISH } -> context.getString(R.string.invite_social_meta_title_english_app)
        // SPANISH resolves to position 2. Position 1, ENGLISH_BRITISH, has no branch of its own;
        // it reaches else, which yields the same English title as position 0.
        appInfoList.indexOfFirst { it.app == App.SPANISH } -> context.getString(R.string.invite_social_meta_title_spanish_app)
        // TURKISH resolves to position 3.
        appInfoList.indexOfFirst { it.app == App.TURKISH } -> context.getString(R.string.invite_social_meta_title_turkish_app)
        // FRENCH resolves to position 4.
        appInfoList.indexOfFirst { it.app == App.FRENCH } -> context.getString(R.string.invite_social_meta_title_french_app)
        // RUSSIAN resolves to position 5.
        appInfoList.indexOfFirst { it.app == App.RUSSIAN } -> context.getString(R.string.invite_social_meta_title_russian_app)
        // ARABIC resolves to position 6. If an App were ever absent from the list, indexOfFirst
        // would return -1 and that branch would match an appIndex of -1. Every App tested here is
        // present, so each branch resolves to a real position.
        appInfoList.indexOfFirst { it.app == App.ARABIC } -> context.getString(R.string.invite_social_meta_title_arabic_app)
        // HINDI is at position 14 in the list but is tested seventh, ahead of GERMAN at 7. Testing
        // out of list order does not change the result, because no two Apps share a position.
        appInfoList.indexOfFirst { it.app == App.HINDI } -> context.getString(R.string.invite_social_meta_title_hindi_app)
        // VIETNAMESE resolves to position 15.
        appInfoList.indexOfFirst { it.app == App.VIETNAMESE } -> context.getString(R.string.invite_social_meta_title_vietnamese_app)
        // GERMAN resolves to position 7, so appIndex 7 passes the seven earlier comparisons before
        // matching here.
        appInfoList.indexOfFirst { it.app == App.GERMAN } -> context.getString(R.string.invite_social_meta_title_german_app)
        // ITALIAN resolves to position 8.
        appInfoList.indexOfFirst { it.app == App.ITALIAN } -> context.getString(R.string.invite_social_meta_title_italian_app)
        // JAPANESE resolves to position 9.
        appInfoList.indexOfFirst { it.app == App.JAPANESE } -> context.getString(R.string.invite_social_meta_title_japanese_app)
        // KOREAN resolves to position 10.
        appInfoList.indexOfFirst { it.app == App.KOREAN } -> context.getString(R.string.invite_social_meta_title_korean_app)
        // PORTUGUESE resolves to position 11.
        appInfoList.indexOfFirst { it.app == App.PORTUGUESE } -> context.getString(R.string.invite_social_meta_title_portuguese_app)
        // CHINESE resolves to position 13.
        appInfoList.indexOfFirst { it.app == App.CHINESE } -> context.getString(R.string.invite_social_meta_title_chinese_app)
        // INDONESIAN resolves to position 16.
        appInfoList.indexOfFirst { it.app == App.INDONESIAN } -> context.getString(R.string.invite_social_meta_title_indonesian_app)
        // CZECH resolves to position 17.
        appInfoList.indexOfFirst { it.app == App.CZECH } -> context.getString(R.string.invite_social_meta_title_czech_app)
        // DANISH resolves to position 18.
        appInfoList.indexOfFirst { it.app == App.DANISH } -> context.getString(R.string.invite_social_meta_title_danish_app)
        // GREEK resolves to position 19.
        appInfoList.indexOfFirst { it.app == App.GREEK } -> context.getString(R.string.invite_social_meta_title_greek_app)
        // FINNISH resolves to position 20.
        appInfoList.indexOfFirst { it.app == App.FINNISH } -> context.getString(R.string.invite_social_meta_title_finnish_app)
        // DUTCH resolves to position 21.
        appInfoList.indexOfFirst { it.app == App.DUTCH } -> context.getString(R.string.invite_social_meta_title_dutch_app)
        // NORWEGIAN resolves to position 22.
        appInfoList.indexOfFirst { it.app == App.NORWEGIAN } -> context.getString(R.string.invite_social_meta_title_norwegian_app)
        // POLISH resolves to position 23.
        appInfoList.indexOfFirst { it.app == App.POLISH } -> context.getString(R.string.invite_social_meta_title_polish_app)
        // SWEDISH resolves to position 24.
        appInfoList.indexOfFirst { it.app == App.SWEDISH } -> context.getString(R.string.invite_social_meta_title_swedish_app)
        // THAI resolves to position 25.
        appInfoList.indexOfFirst { it.app == App.THAI } -> context.getString(R.string.invite_social_meta_title_thai_app)
        // UKRAINIAN is the last entry, at position 26, so it costs the longest search of all the
        // branches. Any appIndex that no branch matches falls to else and gets the English title.
        // That includes a value outside 0 to 26, such as a negative or stale index, and any
        // position that has no branch of its own.
        appInfoList.indexOfFirst { it.app == App.UKRAINIAN } -> context.getString(R.string.invite_social_meta_title_ukrainian_app)
        else -> context.getString(R.string.invite_social_meta_title_english_app)
    }
}
