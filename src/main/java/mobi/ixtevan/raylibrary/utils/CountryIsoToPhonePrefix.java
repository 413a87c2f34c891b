/*
 * Maps upper-case two-letter country codes to calling codes that start with "+". The map is filled
 * once in a static block and afterwards only read through getPhonePrefix, which trims and
 * upper-cases its argument before the lookup. Several countries share one code, so the map works
 * one way only: a code cannot be turned back into a single country.
 */
package mobi.ixtevan.raylibrary.utils;

import java.util.HashMap;
import java.util.Locale;

/**
 * The international calling code of a country, by its ISO 3166 two-letter code (e.g. "GB" gives
 * "+44").
 */
public final class CountryIsoToPhonePrefix {

    /**
     * Keys are upper-case two-letter codes. getPhonePrefix relies on the upper case because
     * HashMap lookups are case-sensitive. Nothing writes to the map after the static block.
     */
    private static final HashMap<String, String> PREFIXES = new HashMap<>();

    static {
        // Each put adds one country. A key put twice would keep only the later value, because
        // HashMap.put replaces the earlier one.
        PREFIXES.put("AD", "+376"); PREFIXES.put("AE", "+971"); PREFIXES.put("AF", "+93"); PREFIXES.put("AG", "+1");
        // AG above and AI and AS nearby all give "+1", so many keys lead to the same value.
        PREFIXES.put("AI", "+1"); PREFIXES.put("AL", "+355"); PREFIXES.put("AM", "+374"); PREFIXES.put("AO", "+244");
        // AQ and NF both give "+672". Shared codes like this are why no reverse lookup can be
        // built from this map.
        PREFIXES.put("AQ", "+672"); PREFIXES.put("AR", "+54"); PREFIXES.put("AS", "+1"); PREFIXES.put("AT", "+43");
        // AU, CC and CX all map to "+61", and AX shares "+358" with FI.
        PREFIXES.put("AU", "+61"); PREFIXES.put("AW", "+297"); PREFIXES.put("AX", "+358"); PREFIXES.put("AZ", "+994");
        PREFIXES.put("BA", "+387"); PREFIXES.put("BB", "+1"); PREFIXES.put("BD", "+880"); PREFIXES.put("BE", "+32");
        PREFIXES.put("BF", "+226"); PREFIXES.put("BG", "+359"); PREFIXES.put("BH", "+973"); PREFIXES.put("BI", "+257");
        PREFIXES.put("BJ", "+229"); PREFIXES.put("BL", "+590"); PREFIXES.put("BM", "+1"); PREFIXES.put("BN", "+673");
        PREFIXES.put("BO", "+591"); PREFIXES.put("BQ", "+599"); PREFIXES.put("BR", "+55"); PREFIXES.put("BS", "+1");
        PREFIXES.put("BT", "+975"); PREFIXES.put("BW", "+267"); PREFIXES.put("BY", "+375"); PREFIXES.put("BZ", "+501");
        PREFIXES.put("CA", "+1"); PREFIXES.put("CC", "+61"); PREFIXES.put("CD", "+243"); PREFIXES.put("CF", "+236");
        PREFIXES.put("CG", "+242"); PREFIXES.put("CH", "+41"); PREFIXES.put("CI", "+225"); PREFIXES.put("CK", "+682");
        PREFIXES.put("CL", "+56"); PREFIXES.put("CM", "+237"); PREFIXES.put("CN", "+86"); PREFIXES.put("CO", "+57");
        PREFIXES.put("CR", "+506"); PREFIXES.put("CU", "+53"); PREFIXES.put("CV", "+238"); PREFIXES.put("CW", "+599");
        PREFIXES.put("CX", "+61"); PREFIXES.put("CY", "+357"); PREFIXES.put("CZ", "+420"); PREFIXES.put("DE", "+49");
        PREFIXES.put("DJ", "+253"); PREFIXES.put("DK", "+45"); PREFIXES.put("DM", "+1"); PREFIXES.put("DO", "+1");
        PREFIXES.put("DZ", "+213"); PREFIXES.put("EC", "+593"); PREFIXES.put("EE", "+372"); PREFIXES.put("EG", "+20");
        PREFIXES.put("EH", "+212"); PREFIXES.put("ER", "+291"); PREFIXES.put("ES", "+34"); PREFIXES.put("ET", "+251");
        PREFIXES.put("FI", "+358"); PREFIXES.put("FJ", "+679"); PREFIXES.put("FK", "+500"); PREFIXES.put("FM", "+691");
        // GB, GG, IM and JE all give "+44".
        PREFIXES.put("FO", "+298"); PREFIXES.put("FR", "+33"); PREFIXES.put("GA", "+241"); PREFIXES.put("GB", "+44");
        PREFIXES.put("GD", "+1"); PREFIXES.put("GE", "+995"); PREFIXES.put("GF", "+594"); PREFIXES.put("GG", "+44");
        PREFIXES.put("GH", "+233"); PREFIXES.put("GI", "+350"); PREFIXES.put("GL", "+299"); PREFIXES.put("GM", "+220");
        PREFIXES.put("GN", "+224"); PREFIXES.put("GP", "+590"); PREFIXES.put("GQ", "+240"); PREFIXES.put("GR", "+30");
        PREFIXES.put("GT", "+502"); PREFIXES.put("GU", "+1"); PREFIXES.put("GW", "+245"); PREFIXES.put("GY", "+592");
        PREFIXES.put("HK", "+852"); PREFIXES.put("HN", "+504"); PREFIXES.put("HR", "+385"); PREFIXES.put("HT", "+509");
        PREFIXES.put("HU", "+36"); PREFIXES.put("ID", "+62"); PREFIXES.put("IE", "+353"); PREFIXES.put("IL", "+972");
        PREFIXES.put("IM", "+44"); PREFIXES.put("IN", "+91"); PREFIXES.put("IO", "+246"); PREFIXES.put("IQ", "+964");
        PREFIXES.put("IR", "+98"); PREFIXES.put("IS", "+354"); PREFIXES.put("IT", "+39"); PREFIXES.put("JE", "+44");
        PREFIXES.put("JM", "+1"); PREFIXES.put("JO", "+962"); PREFIXES.put("JP", "+81"); PREFIXES.put("KE", "+254");
        PREFIXES.put("KG", "+996"); PREFIXES.put("KH", "+855"); PREFIXES.put("KI", "+686"); PREFIXES.put("KM", "+269");
        PREFIXES.put("KN", "+1"); PREFIXES.put("KP", "+850"); PREFIXES.put("KR", "+82"); PREFIXES.put("KW", "+965");
        // KZ and RU share "+7".
        PREFIXES.put("KY", "+1"); PREFIXES.put("KZ", "+7"); PREFIXES.put("LA", "+856"); PREFIXES.put("LB", "+961");
        PREFIXES.put("LC", "+1"); PREFIXES.put("LI", "+423"); PREFIXES.put("LK", "+94"); PREFIXES.put("LR", "+231");
        PREFIXES.put("LS", "+266"); PREFIXES.put("LT", "+370"); PREFIXES.put("LU", "+352"); PREFIXES.put("LV", "+371");
        PREFIXES.put("LY", "+218"); PREFIXES.put("MA", "+212"); PREFIXES.put("MC", "+377"); PREFIXES.put("MD", "+373");
        // BL, GP and MF share "+590", and RE and YT share "+262".
        PREFIXES.put("ME", "+382"); PREFIXES.put("MF", "+590"); PREFIXES.put("MG", "+261"); PREFIXES.put("MH", "+692");
        PREFIXES.put("MK", "+389"); PREFIXES.put("ML", "+223"); PREFIXES.put("MM", "+95"); PREFIXES.put("MN", "+976");
        PREFIXES.put("MO", "+853"); PREFIXES.put("MP", "+1"); PREFIXES.put("MQ", "+596"); PREFIXES.put("MR", "+222");
        PREFIXES.put("MS", "+1"); PREFIXES.put("MT", "+356"); PREFIXES.put("MU", "+230"); PREFIXES.put("MV", "+960");
        PREFIXES.put("MW", "+265"); PREFIXES.put("MX", "+52"); PREFIXES.put("MY", "+60"); PREFIXES.put("MZ", "+258");
        PREFIXES.put("NA", "+264"); PREFIXES.put("NC", "+687"); PREFIXES.put("NE", "+227"); PREFIXES.put("NF", "+672");
        PREFIXES.put("NG", "+234"); PREFIXES.put("NI", "+505"); PREFIXES.put("NL", "+31"); PREFIXES.put("NO", "+47");
        PREFIXES.put("NP", "+977"); PREFIXES.put("NR", "+674"); PREFIXES.put("NU", "+683"); PREFIXES.put("NZ", "+64");
        PREFIXES.put("OM", "+968"); PREFIXES.put("PA", "+507"); PREFIXES.put("PE", "+51"); PREFIXES.put("PF", "+689");
        PREFIXES.put("PG", "+675"); PREFIXES.put("PH", "+63"); PREFIXES.put("PK", "+92"); PREFIXES.put("PL", "+48");
        // PN shares "+64" with NZ.
        PREFIXES.put("PM", "+508"); PREFIXES.put("PN", "+64"); PREFIXES.put("PR", "+1"); PREFIXES.put("PS", "+970");
        PREFIXES.put("PT", "+351"); PREFIXES.put("PW", "+680"); PREFIXES.put("PY", "+595"); PREFIXES.put("QA", "+974");
        PREFIXES.put("RE", "+262"); PREFIXES.put("RO", "+40"); PREFIXES.put("RS", "+381"); PREFIXES.put("RU", "+7");
        PREFIXES.put("RW", "+250"); PREFIXES.put("SA", "+966"); PREFIXES.put("SB", "+677"); PREFIXES.put("SC", "+248");
        PREFIXES.put("SD", "+249"); PREFIXES.put("SE", "+46"); PREFIXES.put("SG", "+65"); PREFIXES.put("SH", "+290");
        PREFIXES.put("SI", "+386"); PREFIXES.put("SJ", "+47"); PREFIXES.put("SK", "+421"); PREFIXES.put("SL", "+232");
        PREFIXES.put("SM", "+378"); PREFIXES.put("SN", "+221"); PREFIXES.put("SO", "+252"); PREFIXES.put("SR", "+597");
        PREFIXES.put("SS", "+211"); PREFIXES.put("ST", "+239"); PREFIXES.put("SV", "+503"); PREFIXES.put("SX", "+1");
        PREFIXES.put("SY", "+963"); PREFIXES.put("SZ", "+268"); PREFIXES.put("TC", "+1"); PREFIXES.put("TD", "+235");
        PREFIXES.put("TG", "+228"); PREFIXES.put("TH", "+66"); PREFIXES.put("TJ", "+992"); PREFIXES.put("TK", "+690");
        PREFIXES.put("TL", "+670"); PREFIXES.put("TM", "+993"); PREFIXES.put("TN", "+216"); PREFIXES.put("TO", "+676");
        PREFIXES.put("TR", "+90"); PREFIXES.put("TT", "+1"); PREFIXES.put("TV", "+688"); PREFIXES.put("TW", "+886");
        PREFIXES.put("TZ", "+255"); PREFIXES.put("UA", "+380"); PREFIXES.put("UG", "+256"); PREFIXES.put("US", "+1");
        // VA shares "+39" with IT.
        PREFIXES.put("UY", "+598"); PREFIXES.put("UZ", "+998"); PREFIXES.put("VA", "+39"); PREFIXES.put("VC", "+1");
        PREFIXES.put("VE", "+58"); PREFIXES.put("VG", "+1"); PREFIXES.put("VI", "+1"); PREFIXES.put("VN", "+84");
        PREFIXES.put("VU", "+678"); PREFIXES.put("WF", "+681"); PREFIXES.put("WS", "+685"); PREFIXES.put("XK", "+383");
        PREFIXES.put("YE", "+967"); PREFIXES.put("YT", "+262"); PREFIXES.put("ZA", "+27"); PREFIXES.put("ZM", "+260");
        // Values differ in length, from "+1" to four characters such as "+376", so callers must
        // not assume a fixed size.
        PREFIXES.put("ZW", "+263");
    }

    /**
     * Private, so no instance is made; only the static lookup is used.
     */
    private CountryIsoToPhonePrefix() {
    }

    /**
     * The code with a leading "+", or null for an unknown country.
     */
    public static String getPhonePrefix(String countryIso) {
        // A null code returns null here, the same result as an unknown country, instead of failing
        // on trim.
        if (countryIso == null) return null;
        // Locale.ENGLISH keeps upper-casing the same whatever the device language; a Turkish
        // locale would turn "i" into a dotted capital I. Trimming and upper-casing let " gb" find
        // "GB" and give "+44". An empty or blank string, and any code not listed, such as "ZZ",
        // give null.
        return PREFIXES.get(countryIso.trim().toUpperCase(Locale.ENGLISH));
    }
}
