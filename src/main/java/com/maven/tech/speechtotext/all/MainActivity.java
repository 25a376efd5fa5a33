/*
 * Lets the user pick a recognition locale from a searchable list, sends it to the platform speech
 * recognizer, and appends the best transcript to a text view that can be copied, cleared or
 * shared. Two lists built in onCreate, display labels in mStrings and locale tags in languageCode,
 * are matched by index, and currentLanguagePosition indexes both. The chosen index is saved
 * through SharedPreference on every selection and read back at startup. onCreate must fill both
 * lists and build the adapter before the spinner is wired. Leaving through the back key or the
 * widget button hands off to FloatingViewService, which onCreate stops again on the next launch.
 */
package com.maven.tech.speechtotext.all;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.IStatusListener;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the framework spinner callback; the searchable spinner below uses its own listener.
 * Both paths change the current language and save it.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Request code for the recognizer launch; onActivityResult uses it to tell a transcript apart
     * from the overlay settings result.
     */
    public static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Locale tags passed to the recognizer and to setTypeface; entry i belongs to the label at
     * mStrings index i, so both lists must keep the same order and length.
     */
    public static List<String> languageCode = new ArrayList<>();
    private TextView txtSpeechInput;
    private Button btnSpeak;
    /**
     * Labels shown in the spinner through the adapter; a label's index here selects its tag in
     * languageCode.
     */
    private final ArrayList<String> mStrings = new ArrayList<>();
    private languageAdapter mSimpleListAdapter;
    private SearchableSpinner mSearchableSpinner;
    /**
     * Request code for the overlay permission settings screen; handled by the second case in
     * onActivityResult.
     */
    public static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    public static boolean isDialogOpen = false;
    /**
     * Shared index into mStrings and languageCode; replaced in onCreate by the saved value and
     * again by either selection callback.
     */
    int currentLanguagePosition=15;

    /**
     * Created in onCreate before any read; both selection callbacks write the chosen index through
     * it under the PREF_CURRENT_LANGUAGE key.
     */
    SharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppRater.app_launched(this);
        sharedPreference=new SharedPreference(this);
        // The saved index is restored before the views are bound, so the first tap on the speak
        // button already uses the last chosen locale.
        currentLanguagePosition=sharedPreference.getIntValue(this.getString(R.string.PREF_CURRENT_LANGUAGE));
        // Labels are added before the adapter is built, because the adapter is constructed over
        // mStrings.
        initListValues();
        initLanguageCodeList();
        // Must come before setSearchableSpinner, which attaches this adapter; attaching a null
        // adapter would leave the spinner empty.
        mSimpleListAdapter = new languageAdapter(this, mStrings);
        setSearchableSpinner();
        initView();


        //check if overLay Pemision On or not
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // The package: URI opens the settings page for this app alone; the user's choice
                // comes back through onActivityResult with CODE_DRAW_OVER_OTHER_APP_PERMISSION.
                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(i, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
            }
        }
        // A floating service started earlier by onClickWidget or onBackPressed is stopped here, so
        // it is not left running while the full screen is open.
        if(isMyServiceRunning(FloatingViewService.class)){
            stopService(new Intent(this,FloatingViewService.class));
        }
    }

    private void initView() {
        txtSpeechInput = findViewById(R.id.txtSpeechInput);
        btnSpeak = findViewById(R.id.btnSpeak);

        // The lambda reads currentLanguagePosition when the button is tapped, not when it is
        // bound, so later selections take effect without rebinding; with index 0 the recognizer
        // gets "en-US".
        btnSpeak.setOnClickListener(view -> promptSpeechInput(languageCode.get(currentLanguagePosition)));
    }

    /**
     * Wires the searchable spinner to the label adapter and to mOnItemSelectedListener; the
     * adapter field must already be set.
     */
    private void setSearchableSpinner() {
        mSearchableSpinner = findViewById(R.id.SearchableSpinner3);
        mSearchableSpinner.setAdapter(mSimpleListAdapter);
        mSearchableSpinner.setOnItemSelectedListener(mOnItemSelectedListener);
        // On opening, the spinner's edit field is hidden via hideEdit; closing needs no action.
        mSearchableSpinner.setStatusListener(new IStatusListener() {
            @Override
            public void spinnerIsOpening() {
                mSearchableSpinner.hideEdit();
            }

            @Override
            public void spinnerIsClosing() {

            }
        });
    }

    /**
     * Listener for the searchable spinner. Like the AdapterView callback, it writes the choice to
     * preferences, so the next onCreate restores it.
     */
    private OnItemSelectedListener mOnItemSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(View view, int position, long id) {
            // The selected item's text is looked up in mStrings rather than trusting position, so
            // the index always refers to the label list that languageCode is aligned with; indexOf
            // returns the first equal label, and -1 if none matches, which would make the next get
            // throw.
            currentLanguagePosition =mStrings.indexOf(mSimpleListAdapter.getItem(position).toString());
            // Only the right-to-left tags change the font; any other tag leaves the text view's
            // current typeface and direction as they are.
            setTypeface(languageCode.get(currentLanguagePosition));
            sharedPreference.saveValueInSharedPreference(getString(R.string.PREF_CURRENT_LANGUAGE),currentLanguagePosition);
        }

        @Override
        public void onNothingSelected() {
            Toast.makeText(MainActivity.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Appends the labels in the exact order initLanguageCodeList appends tags; inserting or
     * removing one entry here without the matching tag shifts every later label onto the wrong
     * locale. Trailing tab characters in some labels are part of the stored strings, so any lookup
     * by label must include them.
     */
    private void initListValues() {
        mStrings.add("English (United States)");
        mStrings.add("Afrikaans (Suid-Afrika)");
        mStrings.add("አማርኛ (ኢትዮጵያ)");
        mStrings.add("Հայ (Հայաստան)");
        mStrings.add("Azərbaycan (Azərbaycan)");
        mStrings.add("Bahasa Indonesia (Indonesia)");
        mStrings.add("Bahasa Melayu (Malaysia)");
        mStrings.add("বাংলা (বাংলাদেশ)");
        mStrings.add("বাংলা (ভারত)");
        mStrings.add("Català (Espanya)");
        mStrings.add("Čeština (Česká republika)");
        mStrings.add("Dansk (Danmark)");
        mStrings.add("Deutsch (Deutschland)");
        mStrings.add("English (Australia)");
        mStrings.add("English (Canada)");
        mStrings.add("English (Ghana)");
        mStrings.add("English (Great Britain)");
        mStrings.add("English (India)");
        mStrings.add("English (Ireland)");
        mStrings.add("English (Kenya)");
        mStrings.add("English (New Zealand)");
        mStrings.add("English (Nigeria)");
        mStrings.add("English (Philippines)");
        mStrings.add("English (Singapore)");
        mStrings.add("English (South Africa)");
        mStrings.add("English (Tanzania)");
        mStrings.add("Español (Argentina)");
        mStrings.add("Español (Bolivia)\t");
        mStrings.add("Español (Chile)\t");
        mStrings.add("Español (Colombia)\t");
        mStrings.add("Español (Costa Rica)\t");
        mStrings.add("Español (Ecuador)");
        mStrings.add("Español (El Salvador)");
        mStrings.add("Español (España)");
        mStrings.add("Español (Estados Unidos)");
        mStrings.add("Español (Guatemala)");
        mStrings.add("Español (Honduras)");
        mStrings.add("Español (México)");
        mStrings.add("Español (Nicaragua)");
        mStrings.add("Español (Panamá)");
        mStrings.add("Español (Paraguay)");
        mStrings.add("Español (Perú)");
        mStrings.add("Español (Puerto Rico)");
        mStrings.add("Español (República Dominicana)");
        mStrings.add("Español (Uruguay)");
        mStrings.add("Español (Venezuela)");
        mStrings.add("Euskara (Espainia)");
        mStrings.add("Filipino (Pilipinas)");
        mStrings.add("Français (Canada)");
        mStrings.add("Français (France)");
        mStrings.add("Galego (España)");
        mStrings.add("ქართული (საქართველო)\t");
        mStrings.add("ગુજરાતી (ભારત)\t");
        mStrings.add("Hrvatski (Hrvatska)");
        mStrings.add("IsiZulu (Ningizimu Afrika)");
        mStrings.add("Íslenska (Ísland)\t");
        mStrings.add("Italiano (Italia)\t");
        mStrings.add("Jawa (Indonesia)");
        mStrings.add("ಕನ್ನಡ (ಭಾರತ)\t");
        mStrings.add("\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a (\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6)");
        mStrings.add("ລາວ (ລາວ)");
        mStrings.add("Latviešu (latviešu)");
        mStrings.add("Lietuvių (Lietuva)");
        mStrings.add("Magyar (Magyarország)");
        mStrings.add("മലയാളം (ഇന്ത്യ)");
        mStrings.add("मराठी (भारत)");
        mStrings.add("Nederlands (Nederland)");
        mStrings.add("नेपाली (नेपाल)");
        mStrings.add("Norsk bokmål (Norge)");
        mStrings.add("Polski (Polska)");
        mStrings.add("Português (Brasil)");
        mStrings.add("Português (Portugal)");
        mStrings.add("Română (România)");
        mStrings.add("\u0dc3\u0dd2\u0d82\u0dc4\u0dbd (\u0dc1\u0dca\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf\u0dc0)");
        mStrings.add("Slovenčina (Slovensko)");
        mStrings.add("Slovenščina (Slovenija)");
        mStrings.add("Urang (Indonesia)\t");
        mStrings.add("Swahili (Tanzania)\t");
        mStrings.add("Swahili (Kenya)\t");
        mStrings.add("Suomi (Suomi)");
        mStrings.add("Svenska (Sverige)\t");
        mStrings.add("தமிழ் (இந்தியா)");
        mStrings.add("தமிழ் (சிங்கப்பூர்)");
        mStrings.add("தமிழ் (இலங்கை)");
        mStrings.add("தமிழ் (மலேசியா)\t");
        mStrings.add("తెలుగు (భారతదేశం)\t");
        mStrings.add("Tiếng Việt (Việt Nam)\t");
        mStrings.add("Türkçe (Türkiye)\t");
        mStrings.add("اردو (پاکستان)Urdu Pakistan");
        mStrings.add("اردو (بھارت)Urdu India");
        mStrings.add("Ελληνικά (Ελλάδα)");
        mStrings.add("Български (България)");
        mStrings.add("\u0420\u0443\u0441\u0441\u043a\u0438\u0439 (\u0420\u043e\u0441\u0441\u0438\u044f)\t");
        mStrings.add("Српски (Србија)");
        mStrings.add("Українська (Україна)");
        mStrings.add("עברית (ישראל)");
        mStrings.add("العربية (إسرائيل)");
        mStrings.add("العربية (الأردن)");
        mStrings.add("العربية (الإمارات)");
        mStrings.add("العربية (البحرين)");
        mStrings.add("العربية (الجزائر)");
        mStrings.add("العربية (السعودية)");
        mStrings.add("العربية (العراق)");
        mStrings.add("العربية (الكويت)");
        mStrings.add("العربية (المغرب)");
        mStrings.add("العربية (تونس)");
        mStrings.add("العربية (عُمان)");
        mStrings.add("العربية (فلسطين)");
        mStrings.add("العربية (قطر)");
        mStrings.add("العربية (لبنان)");
        mStrings.add("العربية (مصر)");
        mStrings.add("فارسی (ایران)");
        mStrings.add("हिन्दी (भारत)");
        mStrings.add("ไทย (ประเทศไทย)");
        mStrings.add("한국어 (대한민국)");
        mStrings.add("國語 (台灣)");
        mStrings.add("廣東話 (香港)");
        mStrings.add("日本語（日本）");
        mStrings.add("普通話 (香港)");
        mStrings.add("普通话 (中国大陆)");


    }

    /**
     * Appends one tag per label in the same order as initListValues; for example, index 13 pairs
     * "English (Australia)" with "en-AU" and index 8 pairs the second Bengali label with "bn-IN".
     * Because the list is static, tags are appended to whatever it already holds.
     */
    private void initLanguageCodeList() {
        languageCode.add("en-US");
        languageCode.add("af-ZA");
        languageCode.add("am-ET");
        languageCode.add("hy-AM");
        languageCode.add("az-AZ");
        languageCode.add("id-ID");
        languageCode.add("ms-MY");
        languageCode.add("bn-BD");
        languageCode.add("bn-IN");
        languageCode.add("ca-ES");
        languageCode.add("cs-CZ");
        languageCode.add("da-DK");
        languageCode.add("de-DE");
        languageCode.add("en-AU");
        languageCode.add("en-CA");
        languageCode.add("en-GH");
        languageCode.add("en-GB");
        languageCode.add("en-IN");
        languageCode.add("en-IE");
        languageCode.add("en-KE");
        languageCode.add("en-NZ");
        languageCode.add("en-NG");
        languageCode.add("en-PH");
        languageCode.add("en-SG");
        languageCode.add("en-ZA");
        languageCode.add("en-TZ");
        languageCode.add("es-AR");
        languageCode.add("es-BO");
        languageCode.add("es-CL");
        languageCode.add("es-CO");
        languageCode.add("es-CR");
        languageCode.add("es-EC");
        languageCode.add("es-SV");
        languageCode.add("es-ES");
        languageCode.add("es-US");
        languageCode.add("es-GT");
        languageCode.add("es-HN");
        languageCode.add("es-MX");
        languageCode.add("es-NI");
        languageCode.add("es-PA");
        languageCode.add("es-PY");
        languageCode.add("es-PE");
        languageCode.add("es-PR");
        languageCode.add("es-DO");
        languageCode.add("es-UY");
        languageCode.add("es-VE");
        languageCode.add("eu-ES");
        languageCode.add("fil-PH");
        languageCode.add("fr-CA");
        languageCode.add("fr-FR");
        languageCode.add("gl-ES");
        languageCode.add("ka-GE");
        languageCode.add("gu-IN");
        languageCode.add("hr-HR");
        languageCode.add("zu-ZA");
        languageCode.add("is-IS");
        languageCode.add("it-IT");
        languageCode.add("jv-ID");
        languageCode.add("kn-IN");
        languageCode.add("km-KH");
        languageCode.add("lo-LA");
        languageCode.add("lv-LV");
        languageCode.add("lt-LT");
        languageCode.add("hu-HU");
        languageCode.add("ml-IN");
        languageCode.add("mr-IN");
        languageCode.add("nl-NL");
        languageCode.add("ne-NP");
        languageCode.add("nb-NO");
        languageCode.add("pl-PL");
        languageCode.add("pt-BR");
        languageCode.add("pt-PT");
        languageCode.add("ro-RO");
        languageCode.add("si-LK");
        languageCode.add("sk-SK");
        languageCode.add("sl-SI");
        languageCode.add("su-ID");
        languageCode.add("sw-TZ");
        languageCode.add("sw-KE");
        languageCode.add("fi-FI");
        languageCode.add("sv-SE");
        languageCode.add("ta-IN");
        languageCode.add("ta-SG");
        languageCode.add("ta-LK");
        languageCode.add("ta-MY");
        languageCode.add("te-IN");
        languageCode.add("vi-VN");
        languageCode.add("tr-TR");
        languageCode.add("ur-PK");
        languageCode.add("ur-IN");
        languageCode.add("el-GR");
        languageCode.add("bg-BG");
        languageCode.add("ru-RU");
        languageCode.add("sr-RS");
        languageCode.add("uk-UA");
        languageCode.add("he-IL");
        languageCode.add("ar-IL");
        languageCode.add("ar-JO");
        languageCode.add("ar-AE");
        languageCode.add("ar-BH");
        languageCode.add("ar-DZ");
        languageCode.add("ar-SA");
        languageCode.add("ar-IQ");
        languageCode.add("ar-KW");
        languageCode.add("ar-MA");
        languageCode.add("ar-TN");
        languageCode.add("ar-OM");
        languageCode.add("ar-PS");
        languageCode.add("ar-QA");
        languageCode.add("ar-LB");
        languageCode.add("ar-EG");
        languageCode.add("fa-IR");
        languageCode.add("hi-IN");
        languageCode.add("th-TH");
        languageCode.add("ko-KR");
        languageCode.add("zh-TW");
        languageCode.add("yue-Hant-HK");
        languageCode.add("ja-JP");
        languageCode.add("zh-HK");
        languageCode.add("zh");
    }

    private void setLanguageCodeValue(String key) {
        Map<String, String> languageMap = new HashMap<>();
        languageMap.put("English (United States)", "en-US");
        languageMap.put("Afrikaans (Suid-Afrika)", "af-ZA");
        languageMap.put("አማርኛ (ኢትዮጵያ)", "am-ET");
        languageMap.put("Հայ (Հայաստան)", "hy-AM");
        languageMap.put("Azərbaycan (Azərbaycan)", "az-AZ");
        languageMap.put("Bahasa Indonesia (Indonesia)", "id-ID");
        languageMap.put("Bahasa Melayu (Malaysia)", "ms-MY");
        languageMap.put("বাংলা (বাংলাদেশ)", "bn-BD");
        languageMap.put("বাংলা (ভারত)", "bn-IN");
        languageMap.put("Català (Espanya)", "bn-IN");
        languageMap.put("Čeština (Česká republika)", "cs-CZ");
        languageMap.put("Dansk (Danmark)", "da-DK");
        languageMap.put("Deutsch (Deutschland)", "de-DE");
        languageMap.put("English (Australia)", "en-AU");
        languageMap.put("English (Canada)", "en-CA");
        languageMap.put("English (Ghana)", "en-GH");
        languageMap.put("English (Great Britain)", "en-GB");
        languageMap.put("English (India)", "en-IN");
        languageMap.put("English (Ireland)", "en-IE");
        languageMap.put("English (Kenya)", "en-KE");
        languageMap.put("English (New Zealand)", "en-NZ");
        languageMap.put("English (Nigeria)", "en-NG");
        languageMap.put("English (Philippines)", "en-PH");
        languageMap.put("English (Singapore)", "en-SG");
        languageMap.put("English (South Africa)", "en-ZA");
        languageMap.put("English (Tanzania)", "en-TZ");
        languageMap.put("Español (Argentina)", "es-AR");
        languageMap.put("Español (Bolivia)\t", "es-BO");
        languageMap.put("Español (Chile)\t", "es-CL");
        languageMap.put("Español (Colombia)\t", "es-CO");
        languageMap.put("Español (Costa Rica)\t", "es-CR");
        languageMap.put("Español (Ecuador)", "es-EC");
        languageMap.put("Español (El Salvador)", "es-SV");
        languageMap.put("Español (España)", "es-ES");
        languageMap.put("Español (Estados Unidos)", "es-US");
        languageMap.put("Español (Guatemala)", "es-GT");
        languageMap.put("Español (Honduras)", "es-HN");
        languageMap.put("Español (México)", "es-MX");
        languageMap.put("Español (Nicaragua)", "es-NI");
        languageMap.put("Español (Panamá)", "es-PA");
        languageMap.put("Español (Paraguay)", "es-PY");
        languageMap.put("Español (Perú)", "es-PE");
        languageMap.put("Español (Puerto Rico)", "es-PR");
        languageMap.put("Español (República Dominicana)", "es-DO");
        languageMap.put("Español (Uruguay)", "es-UY");
        languageMap.put("Español (Venezuela)", "es-VE");
        languageMap.put("Euskara (Espainia)", "eu-ES");
        languageMap.put("Filipino (Pilipinas)", "fil-PH");
        languageMap.put("Français (Canada)", "fr-CA");
        languageMap.put("Français (France)", "fr-FR");
        languageMap.put("Galego (España)", "gl-ES");
        languageMap.put("ქართული (საქართველო)\t", "ka-GE");
        languageMap.put("ગુજરાતી (ભારત)\t", "gu-IN");
        languageMap.put("Hrvatski (Hrvatska)", "hr-HR");
        languageMap.put("IsiZulu (Ningizimu Afrika)", "zu-ZA");
        languageMap.put("Íslenska (Ísland)\t", "is-IS");
        languageMap.put("Italiano (Italia)\t", "it-IT");
        languageMap.put("Jawa (Indonesia)", "jv-ID");
        languageMap.put("ಕನ್ನಡ (ಭಾರತ)\t", "kn-IN");
        languageMap.put("\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a (\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6)", "km-KH");
        languageMap.put("ລາວ (ລາວ)", "lo-LA");
        languageMap.put("Latviešu (latviešu)", "lv-LV");
        languageMap.put("Lietuvių (Lietuva)", "lt-LT");
        languageMap.put("Magyar (Magyarország)", "hu-HU");
        languageMap.put("മലയാളം (ഇന്ത്യ)", "ml-IN");
        languageMap.put("मराठी (भारत)", "mr-IN");
        languageMap.put("Nederlands (Nederland)", "nl-NL");
        languageMap.put("नेपाली (नेपाल)", "ne-NP");
        languageMap.put("Norsk bokmål (Norge)", "nb-NO");
        languageMap.put("Polski (Polska)", "pl-PL");
        languageMap.put("Português (Brasil)", "pt-BR");
        languageMap.put("Português (Portugal)", "pt-PT");
        languageMap.put("Română (România)", "ro-RO");
        languageMap.put("\u0dc3\u0dd2\u0d82\u0dc4\u0dbd (\u0dc1\u0dca\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf\u0dc0)", "si-LK");
        languageMap.put("Slovenčina (Slovensko)", "sk-SK");
        languageMap.put("Slovenščina (Slovenija)", "sl-SI");
        languageMap.put("Urang (Indonesia)\t", "su-ID");
        languageMap.put("Swahili (Tanzania)\t", "sw-TZ");
        languageMap.put("Swahili (Kenya)\t", "sw-KE");
        languageMap.put("Suomi (Suomi)", "fi-FI");
        languageMap.put("Svenska (Sverige)\t", "sv-SE");
        languageMap.put("தமிழ் (இந்தியா)", "ta-IN");
        languageMap.put("தமிழ் (சிங்கப்பூர்)", "ta-SG");
        languageMap.put("தமிழ் (இலங்கை)", "ta-LK");
        languageMap.put("தமிழ் (மலேசியா)\t", "ta-MY");
        languageMap.put("తెలుగు (భారతదేశం)\t", "te-IN");
        languageMap.put("Tiếng Việt (Việt Nam)\t", "vi-VN");
        languageMap.put("Türkçe (Türkiye)\t", "tr-TR");
        languageMap.put("اردو (پاکستان)Urdu Pakistan", "ur-PK");
        languageMap.put("اردو (بھارت)Urdu India", "ur-IN");
        languageMap.put("Ελληνικά (Ελλάδα)", "el-GR");
        languageMap.put("Български (България)", "bg-BG");
        languageMap.put("\u0420\u0443\u0441\u0441\u043a\u0438\u0439 (\u0420\u043e\u0441\u0441\u0438\u044f)\t", "ru-RU");
        languageMap.put("Српски (Србија)", "sr-RS");
        languageMap.put("Українська (Україна)", "uk-UA");
        languageMap.put("עברית (ישראל)", "he-IL");
        languageMap.put("العربية (إسرائيل)", "ar-IL");
        languageMap.put("العربية (الأردن)", "ar-JO");
        languageMap.put("العربية (الإمارات)", "ar-AE");
        languageMap.put("العربية (البحرين)", "ar-BH");
        languageMap.put("العربية (الجزائر)", "th-TH");
        languageMap.put("العربية (السعودية)", "ar-DZ");
        languageMap.put("العربية (العراق)", "ar-SA");
        languageMap.put("العربية (الكويت)", "ar-IQ");
        languageMap.put("العربية (المغرب)", "ar-KW");
        languageMap.put("العربية (تونس)", "ar-MA");
        languageMap.put("العربية (عُمان)", "ar-TN");
        languageMap.put("العربية (فلسطين)", "ar-OM");
        languageMap.put("العربية (قطر)", "ar-PS");
        languageMap.put("العربية (لبنان)", "ar-QA");
        languageMap.put("العربية (مصر)", "ar-LB");
        languageMap.put("فارسی (ایران)", "ar-EG");
        languageMap.put("हिन्दी (भारत)", "fa-IR");
        languageMap.put("ไทย (ประเทศไทย)", "hi-IN");
        languageMap.put("한국어 (대한민국)", "ko-KR");
        languageMap.put("國語 (台灣)", "zh-TW");
        languageMap.put("廣東話 (香港)", "yue-Hant-HK");
        languageMap.put("日本語（日本）", "ja-JP");
        languageMap.put("普通話 (香港)", "zh-HK");
        languageMap.put("普通话 (中国大陆)", "zh");
    }

    /**
     * Switches the text view to a right-to-left layout with a bundled font when the tag is one of
     * the Urdu, Arabic or Persian tags listed; all of these cases fall through to one shared body.
     */
    private void setTypeface(String key) {
        switch (key) {
            case "ur-PK":
            case "ur-IN":
            case "ar-IL":
            case "ar-JO":
            case "ar-AE":
            case "ar-BH":
            case "ar-DZ":
            case "ar-SA":
            case "ar-IQ":
            case "ar-KW":
            case "ar-MA":
            case "ar-TN":
            case "ar-OM":
            case "ar-PS":
            case "ar-QA":
            case "ar-LB":
            case "ar-EG":
            case "fa-IR":
                // The font is loaded from the app's assets folder on every call that reaches this
                // case, and a new Typeface object is created each time.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/jameel_noori_nastaleeq.ttf");
                txtSpeechInput.setTypeface(typeface);
                // setLayoutDirection exists only from API 17, so older devices get the font
                // without the right-to-left layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    txtSpeechInput.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                break;
        }

    }


    /**
     * Starts the system recognizer for the given locale tag with the free-form language model and
     * the app's prompt text. The transcript arrives later in onActivityResult under
     * REQ_CODE_SPEECH_INPUT. When no installed activity handles the recognize action,
     * startActivityForResult throws and a toast is shown instead.
     */
    public void promptSpeechInput(String key) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, key);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognizer, or one that returns no intent, leaves the text
                // unchanged.
                if (resultCode == RESULT_OK && null != data) {

                    // Only the first candidate in the result list is used; any other candidates
                    // are ignored.
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The new text is appended after a space; for example, "hello" plus a result
                    // of "world" gives "hello world", while an empty view gives " world" with a
                    // leading space.
                    String newText = txtSpeechInput.getText() + " " + result.get(0);
                    txtSpeechInput.setText(newText);
                }
                break;
            }

            // Result of the overlay settings screen started in onCreate.
            case CODE_DRAW_OVER_OTHER_APP_PERMISSION: {
                if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {

                    //Check if the permission is granted or not.
                    // The settings screen returns RESULT_CANCELED even when the user grants, so the
                    // permission itself is checked too.
                    if (resultCode == RESULT_OK || Settings.canDrawOverlays(this)) { //Permission is granted
                        // Granted permission re-binds the views and the speak button. Otherwise the
                        // activity closes.
                        initView();
                    } else { //Permission is not available
                        // Without overlay permission the activity ends, because the floating view
                        // depends on it.
                        Toast.makeText(this,
                                "Draw over other app permission not available. Closing the application",
                                Toast.LENGTH_SHORT).show();

                        finish();
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler; an empty text view shows a toast, otherwise
     * the whole text goes to the clipboard as one plain-text clip.
     */
    public void onClickCopy(View view) {
        if (txtSpeechInput.getText().toString().isEmpty() || txtSpeechInput.getText().toString().equals("")) {
            Toast.makeText(this, "There is nothing to copy", Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("urduText", txtSpeechInput.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the transcript; a later recognition result then starts from an empty view, so the
     * appended text begins with a space.
     */
    public void onClickDelete(View view) {
        if (txtSpeechInput.getText().toString().isEmpty() || txtSpeechInput.getText().toString().equals("")) {
            Toast.makeText(this, "There is nothing to delete", Toast.LENGTH_SHORT).show();
        } else {
            txtSpeechInput.setText("");
        }
    }

    /**
     * Offers the transcript to any app that accepts plain text through a chooser with an empty
     * title; an empty text view only shows a toast.
     */
    public void onClickShare(View view) {
        if (txtSpeechInput.getText().toString().isEmpty() || txtSpeechInput.getText().toString().equals("")) {
            Toast.makeText(this, "There is nothing to share", Toast.LENGTH_SHORT).show();
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sendIntent.putExtra(Intent.EXTRA_TEXT, txtSpeechInput.getText().toString());
            startActivity(Intent.createChooser(sendIntent, ""));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Handles the rate and share menu items; every item, including any without a case, returns
     * true, so none is passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rate:
                // The market: scheme is resolved by an installed store app; without one, a toast.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.store_not_found), Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.share:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The store link is built from a fixed package string, not from
                    // getPackageName, so it stays the same under a different application id.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\n"+ "If you don't want to type urdu ,so just speak and share your text " + " \n\n" + "https://play.google.com/store/apps/details?id="+"com.maven.tech.speechtotext.all" +"\n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
                return true;
        }
        return true;
    }


    /**
     * Unlike the searchable listener, this callback uses position directly as the index into
     * languageCode, so it assumes the adapter's positions match the list order. The typeface is
     * applied before the new index is stored and saved.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        setTypeface(languageCode.get(position));
        currentLanguagePosition=position;
        sharedPreference.saveValueInSharedPreference(this.getString(R.string.PREF_CURRENT_LANGUAGE),currentLanguagePosition);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Hands the screen over to the floating service and closes the activity; the next onCreate
     * stops that service if it is still running.
     */
    public void onClickWidget(View view) {
        startService(new Intent(this, FloatingViewService.class));
        finish();

    }

    /**
     * super runs first, and the service is started after it, so the service starts whatever super
     * did; finish then makes sure the activity closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // to keep service running on background even if app is closed
        startService(new Intent(MainActivity.this, FloatingViewService.class));
        finish();
    }

    /**
     * Walks the running-service list with no size limit and compares fully qualified class names;
     * it returns on the first match and returns false when the list has none.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions getRunningServices reports only the caller's own services,
        // which is enough for this check because it looks for this app's service.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
