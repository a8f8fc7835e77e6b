/*
 * Holds int resource identifiers, sorted into nine nested static classes by resource kind. Each
 * constant carries the support annotation for its kind, so Android lint can flag an id that is
 * passed where another kind is expected. Nothing runs here: there are no methods and no mutable
 * state, and callers hand these numbers to platform lookups such as Resources.getString,
 * View.findViewById or Theme.obtainStyledAttributes. Every field is a static final int set from a
 * literal, so Java treats it as a compile-time constant, copies it into each caller, and allows it
 * in switch case labels and annotation element values. Within each nested class the names are in
 * character-code order, and the values rise by one per entry.
 */
package cn.cyletro.projectbase;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Being final, R2 cannot be subclassed, so no subclass can add or shadow ids. It holds no fields
 * of its own and only supplies the outer name in references such as R2.id.toolbar. The nested
 * classes are static, so callers never need an R2 instance, and the implicit constructors are
 * never needed. A lookup finds the intended resource only when the number here equals the one the
 * packaged resource table holds for that name. If they differ, the call returns some other
 * resource of the same kind or throws Resources.NotFoundException.
 */
public final class R2 {
    public final static class string {
        /**
         * First entry, with the smallest value in the class. Each following constant is exactly
         * one higher than the one before, so the entry n places further down holds 2132082689 + n.
         * For example, abc_action_bar_up_description, three places down, is 2132082692. abc_ names
         * sort ahead of app_name because 'b' comes before 'p'. The fields are copied into callers
         * as literals, so changing a value here leaves already compiled callers holding the old
         * number until they are rebuilt.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 2132082689;
        /**
         * abc_action_bar_home_description_format sorts directly after
         * abc_action_bar_home_description because a name that is a prefix of another comes first;
         * their values are 2132082689 and 2132082690. Whether the stored text contains format
         * specifiers is settled by the resource text, not by the name. Resources.getString(int,
         * Object...) runs the text through String.format with the current locale. Extra arguments
         * that the text does not use are ignored. A specifier with no matching argument throws
         * MissingFormatArgumentException.
         */
        @StringRes
        public static final int abc_action_bar_home_description_format = 2132082690;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 2132082691;
        @StringRes
        public static final int abc_action_bar_up_description = 2132082692;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2132082693;
        @StringRes
        public static final int abc_action_mode_done = 2132082694;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2132082695;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2132082696;
        @StringRes
        public static final int abc_capital_off = 2132082697;
        @StringRes
        public static final int abc_capital_on = 2132082698;
        /**
         * Twelve abc_font_family_ names hold the consecutive values 2132082699 through 2132082710,
         * from body_1 to title. They sit in the string class, so they are string ids despite their
         * names. getString returns whatever text is stored, not a Typeface. Passing one to a
         * method whose parameter is annotated as a font resource is a kind mismatch that lint
         * reports. At runtime the lookup would search the wrong table and fail.
         */
        @StringRes
        public static final int abc_font_family_body_1_material = 2132082699;
        @StringRes
        public static final int abc_font_family_body_2_material = 2132082700;
        @StringRes
        public static final int abc_font_family_button_material = 2132082701;
        @StringRes
        public static final int abc_font_family_caption_material = 2132082702;
        @StringRes
        public static final int abc_font_family_display_1_material = 2132082703;
        @StringRes
        public static final int abc_font_family_display_2_material = 2132082704;
        @StringRes
        public static final int abc_font_family_display_3_material = 2132082705;
        @StringRes
        public static final int abc_font_family_display_4_material = 2132082706;
        @StringRes
        public static final int abc_font_family_headline_material = 2132082707;
        @StringRes
        public static final int abc_font_family_menu_material = 2132082708;
        @StringRes
        public static final int abc_font_family_subhead_material = 2132082709;
        @StringRes
        public static final int abc_font_family_title_material = 2132082710;
        /**
         * abc_search_hint (2132082711) sorts before the five abc_searchview_description_ entries
         * (2132082712 to 2132082716) because '_' has a lower character code than 'v'.
         * View.setContentDescription takes a CharSequence, not an int, so resolve these with
         * getString first. Passing the raw id to a CharSequence parameter does not compile. An int
         * overload such as TextView.setText(int) does the lookup itself.
         */
        @StringRes
        public static final int abc_search_hint = 2132082711;
        @StringRes
        public static final int abc_searchview_description_clear = 2132082712;
        @StringRes
        public static final int abc_searchview_description_query = 2132082713;
        @StringRes
        public static final int abc_searchview_description_search = 2132082714;
        @StringRes
        public static final int abc_searchview_description_submit = 2132082715;
        @StringRes
        public static final int abc_searchview_description_voice = 2132082716;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2132082717;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2132082718;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2132082719;
        /**
         * app_name is 2132082720, and appbar_scrolling_view_behavior follows at 2132082721 because
         * "app_" sorts before "appb". appbar_scrolling_view_behavior, and bottom_sheet_behavior
         * further down, are string ids. Whatever they hold comes back from getString as text;
         * nothing here turns it into an object. Their numbers are unrelated to any id or attr of
         * similar name.
         */
        @StringRes
        public static final int app_name = 2132082720;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 2132082721;
        /**
         * The nine base_ names take the unbroken run 2132082722 to 2132082730 only because no
         * other name sorts between base_download and base_update_version_progress. Resource
         * numbers are not promised to stay the same from one build to the next. Anything
         * persisted, such as a preference or a database row, should store the name
         * (Resources.getResourceEntryName gives it back) rather than one of these ints.
         */
        @StringRes
        public static final int base_download = 2132082722;
        @StringRes
        public static final int base_download_pending = 2132082723;
        @StringRes
        public static final int base_is_latest = 2132082724;
        @StringRes
        public static final int base_later = 2132082725;
        @StringRes
        public static final int base_music_play_error = 2132082726;
        @StringRes
        public static final int base_new_version = 2132082727;
        @StringRes
        public static final int base_update_content = 2132082728;
        @StringRes
        public static final int base_update_version_fail = 2132082729;
        @StringRes
        public static final int base_update_version_progress = 2132082730;
        @StringRes
        public static final int bottom_sheet_behavior = 2132082731;
        @StringRes
        public static final int character_counter_pattern = 2132082732;
        /**
         * fail is 2132082733 and success is 2132082976. Entries that belong together in meaning
         * can sit far apart, because ordering depends only on spelling. favorite_success
         * (2132082734) and favorite_undo_success (2132082735) happen to be neighbours for the same
         * reason: the shared prefix keeps them together. Code must name each constant directly
         * rather than stepping from one to another.
         */
        @StringRes
        public static final int fail = 2132082733;
        @StringRes
        public static final int favorite_success = 2132082734;
        @StringRes
        public static final int favorite_undo_success = 2132082735;
        /**
         * The names ending in _description are scattered: ffw_description 2132082736,
         * next_description 2132082958, pause_description 2132082965, play_description 2132082966,
         * prev_description 2132082968, rew_description 2132082972 and stop_description 2132082975.
         * They are not contiguous, so no loop or offset can walk through them. Code that needs
         * them as a set must list the constants explicitly.
         */
        @StringRes
        public static final int ffw_description = 2132082736;
        /**
         * Start of the instrument_ names: 213 entries from instrument_accordion at 2132082737 to
         * instrument_xylophone at 2132082949. The run is contiguous, but its order is
         * alphabetical. An index from any other numbering scheme therefore cannot be added to
         * 2132082737 to reach a matching label. To map such an index to a string, build an
         * explicit table or use an array resource whose element order is set by its definition.
         */
        @StringRes
        public static final int instrument_accordion = 2132082737;
        @StringRes
        public static final int instrument_acoustic_bass = 2132082738;
        @StringRes
        public static final int instrument_acoustic_grand_piano = 2132082739;
        @StringRes
        public static final int instrument_acoustic_guitar_nylon = 2132082740;
        @StringRes
        public static final int instrument_acoustic_guitar_steel = 2132082741;
        @StringRes
        public static final int instrument_agogo = 2132082742;
        @StringRes
        public static final int instrument_alto_sax = 2132082743;
        @StringRes
        public static final int instrument_applause = 2132082744;
        @StringRes
        public static final int instrument_bagpipe = 2132082745;
        @StringRes
        public static final int instrument_banjo = 2132082746;
        @StringRes
        public static final int instrument_baritone_sax = 2132082747;
        /**
         * instrument_bass_drum, instrument_bass_drum_1 and instrument_bass_drum_2 take 2132082748,
         * 2132082749 and 2132082750. The bare name comes first because it is a prefix of the other
         * two. instrument_bassoon follows at 2132082751 because '_' sorts before 'o'. The same
         * prefix rule places the plain crash_cymbal, ride_cymbal, high_tom and similar names
         * directly ahead of their numbered variants.
         */
        @StringRes
        public static final int instrument_bass_drum = 2132082748;
        @StringRes
        public static final int instrument_bass_drum_1 = 2132082749;
        @StringRes
        public static final int instrument_bass_drum_2 = 2132082750;
        @StringRes
        public static final int instrument_bassoon = 2132082751;
        @StringRes
        public static final int instrument_bell_tree = 2132082752;
        @StringRes
        public static final int instrument_bird_tweet = 2132082753;
        @StringRes
        public static final int instrument_blown_bottle = 2132082754;
        @StringRes
        public static final int instrument_brass_section = 2132082755;
        @StringRes
        public static final int instrument_breath_noise = 2132082756;
        @StringRes
        public static final int instrument_bright_acoustic_piano = 2132082757;
        @StringRes
        public static final int instrument_cabasa = 2132082758;
        @StringRes
        public static final int instrument_castanets = 2132082759;
        @StringRes
        public static final int instrument_celesta = 2132082760;
        @StringRes
        public static final int instrument_cello = 2132082761;
        @StringRes
        public static final int instrument_chinese_cymbal = 2132082762;
        @StringRes
        public static final int instrument_church_organ = 2132082763;
        @StringRes
        public static final int instrument_clarinet = 2132082764;
        @StringRes
        public static final int instrument_claves = 2132082765;
        @StringRes
        public static final int instrument_clavinet = 2132082766;
        @StringRes
        public static final int instrument_closed_hi_hat = 2132082767;
        @StringRes
        public static final int instrument_contrabass = 2132082768;
        @StringRes
        public static final int instrument_cowbell = 2132082769;
        @StringRes
        public static final int instrument_crash_cymbal = 2132082770;
        @StringRes
        public static final int instrument_crash_cymbal_1 = 2132082771;
        @StringRes
        public static final int instrument_crash_cymbal_2 = 2132082772;
        @StringRes
        public static final int instrument_distortion_guitar = 2132082773;
        @StringRes
        public static final int instrument_drawbar_organ = 2132082774;
        @StringRes
        public static final int instrument_dulcimer = 2132082775;
        @StringRes
        public static final int instrument_electric_bass_finger = 2132082776;
        @StringRes
        public static final int instrument_electric_bass_pick = 2132082777;
        @StringRes
        public static final int instrument_electric_grand_piano = 2132082778;
        @StringRes
        public static final int instrument_electric_guitar_clean = 2132082779;
        @StringRes
        public static final int instrument_electric_guitar_jazz = 2132082780;
        @StringRes
        public static final int instrument_electric_guitar_muted = 2132082781;
        @StringRes
        public static final int instrument_electric_piano_1 = 2132082782;
        @StringRes
        public static final int instrument_electric_piano_2 = 2132082783;
        @StringRes
        public static final int instrument_english_horn = 2132082784;
        @StringRes
        public static final int instrument_fiddle = 2132082785;
        @StringRes
        public static final int instrument_flute = 2132082786;
        @StringRes
        public static final int instrument_french_horn = 2132082787;
        @StringRes
        public static final int instrument_fretless_bass = 2132082788;
        /**
         * The eight instrument_fx_ entries run 2132082789 to 2132082796 in the order of their
         * single-digit counters. The same holds for instrument_lead_1 to _8 and instrument_pad_1
         * to _8, because a one-digit counter sorts like a number. A counter of ten or more,
         * written without zero padding, would sort "10" before "2" and break that match.
         */
        @StringRes
        public static final int instrument_fx_1_rain = 2132082789;
        @StringRes
        public static final int instrument_fx_2_soundtrack = 2132082790;
        @StringRes
        public static final int instrument_fx_3_crystal = 2132082791;
        @StringRes
        public static final int instrument_fx_4_atmosphere = 2132082792;
        @StringRes
        public static final int instrument_fx_5_brightness = 2132082793;
        @StringRes
        public static final int instrument_fx_6_goblins = 2132082794;
        @StringRes
        public static final int instrument_fx_7_echoes = 2132082795;
        @StringRes
        public static final int instrument_fx_8_sci_fi = 2132082796;
        @StringRes
        public static final int instrument_glockenspiel = 2132082797;
        @StringRes
        public static final int instrument_guitar_fret_noise = 2132082798;
        @StringRes
        public static final int instrument_guitar_harmonics = 2132082799;
        @StringRes
        public static final int instrument_gunshot = 2132082800;
        @StringRes
        public static final int instrument_hand_clap = 2132082801;
        @StringRes
        public static final int instrument_harmonica = 2132082802;
        @StringRes
        public static final int instrument_harpsichord = 2132082803;
        @StringRes
        public static final int instrument_helicopter = 2132082804;
        @StringRes
        public static final int instrument_high_agogo = 2132082805;
        @StringRes
        public static final int instrument_high_bongo = 2132082806;
        @StringRes
        public static final int instrument_high_q = 2132082807;
        @StringRes
        public static final int instrument_high_timbale = 2132082808;
        @StringRes
        public static final int instrument_high_tom = 2132082809;
        @StringRes
        public static final int instrument_high_tom_1 = 2132082810;
        @StringRes
        public static final int instrument_high_tom_2 = 2132082811;
        @StringRes
        public static final int instrument_high_wood_block = 2132082812;
        @StringRes
        public static final int instrument_honky_tonk_piano = 2132082813;
        @StringRes
        public static final int instrument_jingle_bell = 2132082814;
        @StringRes
        public static final int instrument_kalimba = 2132082815;
        @StringRes
        public static final int instrument_koto = 2132082816;
        /**
         * instrument_lead_1_square through instrument_lead_8_bass_lead hold 2132082817 to
         * 2132082824. So 2132082817 + (k - 1) gives lead k, but only inside this run. The
         * arithmetic breaks as soon as a name that sorts between two of them is present.
         * instrument_long_guiro at 2132082825 already follows lead 8, so k = 9 lands there.
         */
        @StringRes
        public static final int instrument_lead_1_square = 2132082817;
        @StringRes
        public static final int instrument_lead_2_sawtooth = 2132082818;
        @StringRes
        public static final int instrument_lead_3_calliope = 2132082819;
        @StringRes
        public static final int instrument_lead_4_chiff = 2132082820;
        @StringRes
        public static final int instrument_lead_5_charang = 2132082821;
        @StringRes
        public static final int instrument_lead_6_voice = 2132082822;
        @StringRes
        public static final int instrument_lead_7_fifths = 2132082823;
        @StringRes
        public static final int instrument_lead_8_bass_lead = 2132082824;
        @StringRes
        public static final int instrument_long_guiro = 2132082825;
        @StringRes
        public static final int instrument_long_whistle = 2132082826;
        @StringRes
        public static final int instrument_low_agogo = 2132082827;
        @StringRes
        public static final int instrument_low_bongo = 2132082828;
        @StringRes
        public static final int instrument_low_conga = 2132082829;
        @StringRes
        public static final int instrument_low_timbale = 2132082830;
        @StringRes
        public static final int instrument_low_tom = 2132082831;
        @StringRes
        public static final int instrument_low_tom_1 = 2132082832;
        @StringRes
        public static final int instrument_low_tom_2 = 2132082833;
        @StringRes
        public static final int instrument_low_wood_block = 2132082834;
        @StringRes
        public static final int instrument_maracas = 2132082835;
        @StringRes
        public static final int instrument_marimba = 2132082836;
        @StringRes
        public static final int instrument_melodic_tom = 2132082837;
        @StringRes
        public static final int instrument_metronome_bell = 2132082838;
        @StringRes
        public static final int instrument_metronome_click = 2132082839;
        @StringRes
        public static final int instrument_mid_tom = 2132082840;
        @StringRes
        public static final int instrument_mid_tom_1 = 2132082841;
        @StringRes
        public static final int instrument_mid_tom_2 = 2132082842;
        @StringRes
        public static final int instrument_musical_box = 2132082843;
        @StringRes
        public static final int instrument_mute_cuica = 2132082844;
        @StringRes
        public static final int instrument_mute_high_conga = 2132082845;
        @StringRes
        public static final int instrument_mute_surdo = 2132082846;
        @StringRes
        public static final int instrument_mute_triangle = 2132082847;
        @StringRes
        public static final int instrument_muted_trumpet = 2132082848;
        @StringRes
        public static final int instrument_oboe = 2132082849;
        @StringRes
        public static final int instrument_ocarina = 2132082850;
        @StringRes
        public static final int instrument_open_cuica = 2132082851;
        @StringRes
        public static final int instrument_open_hi_hat = 2132082852;
        @StringRes
        public static final int instrument_open_high_conga = 2132082853;
        @StringRes
        public static final int instrument_open_surdo = 2132082854;
        @StringRes
        public static final int instrument_open_triangle = 2132082855;
        @StringRes
        public static final int instrument_orchestra_hit = 2132082856;
        @StringRes
        public static final int instrument_orchestral_harp = 2132082857;
        @StringRes
        public static final int instrument_overdriven_guitar = 2132082858;
        /**
         * instrument_pad_1_new_age through instrument_pad_8_sweep hold 2132082859 to 2132082866.
         * instrument_pan_flute follows at 2132082867 because "pad" sorts before "pan". As with the
         * lead run, offset arithmetic is correct only for k from 1 to 8. Naming the constants
         * directly keeps callers correct whatever else is present.
         */
        @StringRes
        public static final int instrument_pad_1_new_age = 2132082859;
        @StringRes
        public static final int instrument_pad_2_warm = 2132082860;
        @StringRes
        public static final int instrument_pad_3_polysynth = 2132082861;
        @StringRes
        public static final int instrument_pad_4_choir = 2132082862;
        @StringRes
        public static final int instrument_pad_5_bowed = 2132082863;
        @StringRes
        public static final int instrument_pad_6_metallic = 2132082864;
        @StringRes
        public static final int instrument_pad_7_halo = 2132082865;
        @StringRes
        public static final int instrument_pad_8_sweep = 2132082866;
        @StringRes
        public static final int instrument_pan_flute = 2132082867;
        @StringRes
        public static final int instrument_pedal_hi_hat = 2132082868;
        @StringRes
        public static final int instrument_percussion_notes = 2132082869;
        @StringRes
        public static final int instrument_percussive_organ = 2132082870;
        @StringRes
        public static final int instrument_piccolo = 2132082871;
        @StringRes
        public static final int instrument_pizzicato_strings = 2132082872;
        @StringRes
        public static final int instrument_recorder = 2132082873;
        @StringRes
        public static final int instrument_reed_organ = 2132082874;
        @StringRes
        public static final int instrument_reverse_cymbal = 2132082875;
        @StringRes
        public static final int instrument_ride_bell = 2132082876;
        @StringRes
        public static final int instrument_ride_cymbal = 2132082877;
        @StringRes
        public static final int instrument_ride_cymbal_1 = 2132082878;
        @StringRes
        public static final int instrument_ride_cymbal_2 = 2132082879;
        @StringRes
        public static final int instrument_rock_organ = 2132082880;
        @StringRes
        public static final int instrument_scratch_pull = 2132082881;
        @StringRes
        public static final int instrument_scratch_push = 2132082882;
        @StringRes
        public static final int instrument_seashore = 2132082883;
        @StringRes
        public static final int instrument_shaker = 2132082884;
        @StringRes
        public static final int instrument_shakuhachi = 2132082885;
        @StringRes
        public static final int instrument_shamisen = 2132082886;
        @StringRes
        public static final int instrument_shanai = 2132082887;
        @StringRes
        public static final int instrument_short_guiro = 2132082888;
        @StringRes
        public static final int instrument_short_whistle = 2132082889;
        @StringRes
        public static final int instrument_side_stick = 2132082890;
        @StringRes
        public static final int instrument_sitar = 2132082891;
        @StringRes
        public static final int instrument_slap = 2132082892;
        @StringRes
        public static final int instrument_slap_bass_1 = 2132082893;
        @StringRes
        public static final int instrument_slap_bass_2 = 2132082894;
        @StringRes
        public static final int instrument_snare_drum = 2132082895;
        @StringRes
        public static final int instrument_snare_drum_1 = 2132082896;
        @StringRes
        public static final int instrument_snare_drum_2 = 2132082897;
        @StringRes
        public static final int instrument_soprano_sax = 2132082898;
        @StringRes
        public static final int instrument_splash_cymbal = 2132082899;
        @StringRes
        public static final int instrument_square_click = 2132082900;
        @StringRes
        public static final int instrument_steel_drums = 2132082901;
        @StringRes
        public static final int instrument_sticks = 2132082902;
        @StringRes
        public static final int instrument_string_ensemble_1 = 2132082903;
        @StringRes
        public static final int instrument_string_ensemble_2 = 2132082904;
        @StringRes
        public static final int instrument_synth_bass_1 = 2132082905;
        @StringRes
        public static final int instrument_synth_bass_2 = 2132082906;
        @StringRes
        public static final int instrument_synth_brass_1 = 2132082907;
        @StringRes
        public static final int instrument_synth_brass_2 = 2132082908;
        @StringRes
        public static final int instrument_synth_drum = 2132082909;
        @StringRes
        public static final int instrument_synth_strings_1 = 2132082910;
        @StringRes
        public static final int instrument_synth_strings_2 = 2132082911;
        @StringRes
        public static final int instrument_synth_voice = 2132082912;
        @StringRes
        public static final int instrument_taiko_drum = 2132082913;
        @StringRes
        public static final int instrument_tambourine = 2132082914;
        @StringRes
        public static final int instrument_tango_accordion = 2132082915;
        @StringRes
        public static final int instrument_telephone_ring = 2132082916;
        @StringRes
        public static final int instrument_tenor_sax = 2132082917;
        @StringRes
        public static final int instrument_timpani = 2132082918;
        @StringRes
        public static final int instrument_tinkle_bell = 2132082919;
        @StringRes
        public static final int instrument_tremolo_strings = 2132082920;
        @StringRes
        public static final int instrument_trombone = 2132082921;
        @StringRes
        public static final int instrument_trumpet = 2132082922;
        @StringRes
        public static final int instrument_tuba = 2132082923;
        @StringRes
        public static final int instrument_tubular_bell = 2132082924;
        /**
         * The sixteen instrument_type_ entries take 2132082925 to 2132082940. They sit inside the
         * instrument_ run, between instrument_tubular_bell (2132082924) and instrument_vibra_slap
         * (2132082941), because "ty" sorts after "tu" and before "v". Code that treats the whole
         * instrument_ range as one kind of label would also pick up these type entries.
         */
        @StringRes
        public static final int instrument_type_bass = 2132082925;
        @StringRes
        public static final int instrument_type_brass = 2132082926;
        @StringRes
        public static final int instrument_type_chromatic_percussion = 2132082927;
        @StringRes
        public static final int instrument_type_ensemble = 2132082928;
        @StringRes
        public static final int instrument_type_ethnic = 2132082929;
        @StringRes
        public static final int instrument_type_guitar = 2132082930;
        @StringRes
        public static final int instrument_type_organ = 2132082931;
        @StringRes
        public static final int instrument_type_percussive = 2132082932;
        @StringRes
        public static final int instrument_type_piano = 2132082933;
        @StringRes
        public static final int instrument_type_pipe = 2132082934;
        @StringRes
        public static final int instrument_type_reed = 2132082935;
        @StringRes
        public static final int instrument_type_sound_effects = 2132082936;
        @StringRes
        public static final int instrument_type_strings = 2132082937;
        @StringRes
        public static final int instrument_type_synth_effects = 2132082938;
        @StringRes
        public static final int instrument_type_synth_lead = 2132082939;
        @StringRes
        public static final int instrument_type_synth_pad = 2132082940;
        @StringRes
        public static final int instrument_vibra_slap = 2132082941;
        @StringRes
        public static final int instrument_vibraphone = 2132082942;
        @StringRes
        public static final int instrument_viola = 2132082943;
        @StringRes
        public static final int instrument_violin = 2132082944;
        @StringRes
        public static final int instrument_voice_aahs = 2132082945;
        @StringRes
        public static final int instrument_voice_oohs = 2132082946;
        @StringRes
        public static final int instrument_whistle = 2132082947;
        @StringRes
        public static final int instrument_woodblock = 2132082948;
        @StringRes
        public static final int instrument_xylophone = 2132082949;
        /**
         * label_back is 2132082950. The list_footer_ entries follow at 2132082951 to 2132082953,
         * then the listview_ entries at 2132082954 to 2132082957, because "list_" sorts before
         * "listv". Each is resolved separately with getString. Any view that shows one of them
         * needs the text to be looked up again after a configuration change such as a locale
         * switch, since the resolved value does not follow on its own.
         */
        @StringRes
        public static final int label_back = 2132082950;
        @StringRes
        public static final int list_footer_end = 2132082951;
        @StringRes
        public static final int list_footer_loading = 2132082952;
        @StringRes
        public static final int list_footer_network_error = 2132082953;
        @StringRes
        public static final int listview_header_hint_normal = 2132082954;
        @StringRes
        public static final int listview_header_hint_release = 2132082955;
        @StringRes
        public static final int listview_header_last_time = 2132082956;
        @StringRes
        public static final int listview_loading = 2132082957;
        @StringRes
        public static final int next_description = 2132082958;
        @StringRes
        public static final int nomore_loading = 2132082959;
        @StringRes
        public static final int password_toggle_content_description = 2132082960;
        @StringRes
        public static final int path_password_eye = 2132082961;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 2132082962;
        @StringRes
        public static final int path_password_eye_mask_visible = 2132082963;
        @StringRes
        public static final int path_password_strike_through = 2132082964;
        @StringRes
        public static final int pause_description = 2132082965;
        @StringRes
        public static final int play_description = 2132082966;
        @StringRes
        public static final int please_login_first = 2132082967;
        @StringRes
        public static final int prev_description = 2132082968;
        /**
         * refresh_done (2132082969) sorts before refreshing (2132082970) because '_' has a lower
         * code than 'i'. Both are plain string ids. A caller switching between the two texts picks
         * a constant, and getString does the lookup. The two values being adjacent means nothing
         * beyond their spelling.
         */
        @StringRes
        public static final int refresh_done = 2132082969;
        @StringRes
        public static final int refreshing = 2132082970;
        @StringRes
        public static final int relogin_tip = 2132082971;
        @StringRes
        public static final int rew_description = 2132082972;
        @StringRes
        public static final int search_menu_title = 2132082973;
        @StringRes
        public static final int status_bar_notification_info_overflow = 2132082974;
        @StringRes
        public static final int stop_description = 2132082975;
        @StringRes
        public static final int success = 2132082976;
        @StringRes
        public static final int text_count_result = 2132082977;
        /**
         * The relative-time names are split: text_day_ago 2132082978, text_hour_ago 2132082979,
         * text_just 2132082980, text_minute_ago 2132082981 and text_month_ago 2132082982. Then
         * text_seconds_ago is 2132083005 and text_year_ago is 2132083006, because text_pie_ and
         * text_score_ sort between "mo" and "se". Code choosing among them must name each
         * constant.
         */
        @StringRes
        public static final int text_day_ago = 2132082978;
        @StringRes
        public static final int text_hour_ago = 2132082979;
        @StringRes
        public static final int text_just = 2132082980;
        @StringRes
        public static final int text_minute_ago = 2132082981;
        @StringRes
        public static final int text_month_ago = 2132082982;
        /**
         * The five text_pie_detail_ entries hold 2132082983 to 2132082987. The text_score_ names
         * with the same suffixes are not a fixed distance away. early is 2132082989 against
         * 2132082983, a difference of 6, while late is 2132082992 against 2132082984, a difference
         * of 8. Mapping one family to the other therefore needs an explicit table, not an added
         * constant.
         */
        @StringRes
        public static final int text_pie_detail_early = 2132082983;
        @StringRes
        public static final int text_pie_detail_late = 2132082984;
        @StringRes
        public static final int text_pie_detail_miss = 2132082985;
        @StringRes
        public static final int text_pie_detail_perfect = 2132082986;
        @StringRes
        public static final int text_pie_detail_wrong = 2132082987;
        /**
         * Seventeen text_score_ entries run from text_score_alert at 2132082988 to
         * text_score_wrong at 2132083004. Inside them, the four text_score_progress_ names
         * (accuracy, completion, duration, score) take 2132082997 to 2132083000. Any of these may
         * be used with getString(int, Object...). If the stored text has no specifier for an
         * argument, that argument is dropped silently.
         */
        @StringRes
        public static final int text_score_alert = 2132082988;
        @StringRes
        public static final int text_score_early = 2132082989;
        @StringRes
        public static final int text_score_history_error = 2132082990;
        @StringRes
        public static final int text_score_history_no_record = 2132082991;
        @StringRes
        public static final int text_score_late = 2132082992;
        @StringRes
        public static final int text_score_miss = 2132082993;
        @StringRes
        public static final int text_score_mode = 2132082994;
        @StringRes
        public static final int text_score_perfect = 2132082995;
        @StringRes
        public static final int text_score_press = 2132082996;
        @StringRes
        public static final int text_score_progress_accuracy = 2132082997;
        @StringRes
        public static final int text_score_progress_completion = 2132082998;
        @StringRes
        public static final int text_score_progress_duration = 2132082999;
        @StringRes
        public static final int text_score_progress_score = 2132083000;
        @StringRes
        public static final int text_score_result = 2132083001;
        @StringRes
        public static final int text_score_right = 2132083002;
        @StringRes
        public static final int text_score_total = 2132083003;
        @StringRes
        public static final int text_score_wrong = 2132083004;
        @StringRes
        public static final int text_seconds_ago = 2132083005;
        @StringRes
        public static final int text_year_ago = 2132083006;
        /**
         * The last six string entries hold 2132083007 to 2132083012, and 2132083012 is the highest
         * value in the class. A check that a number lies between 2132082689 and 2132083012 only
         * tests whether it falls inside this range of values. It does not prove that a lookup will
         * succeed.
         */
        @StringRes
        public static final int umeng_socialize_sharetodouban = 2132083007;
        @StringRes
        public static final int umeng_socialize_sharetolinkin = 2132083008;
        @StringRes
        public static final int umeng_socialize_sharetorenren = 2132083009;
        @StringRes
        public static final int umeng_socialize_sharetosina = 2132083010;
        @StringRes
        public static final int umeng_socialize_sharetotencent = 2132083011;
        @StringRes
        public static final int umeng_socialize_sharetotwitter = 2132083012;
    }

    /**
     * Integer resource ids: 11 entries from 2131558401 to 2131558411. Resources.getInteger(int)
     * returns the value stored for the current configuration. The constant here is only the id.
     * Using abc_config_activityDefaultDur (2131558401) directly as a duration would pass a number
     * over two billion instead of the stored value. A name that mentions a duration or a limit
     * fixes no unit; the caller decides.
     */
    public final static class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558403;
        /**
         * app_ispad_limit is 2131558404. Because it is a resource, different resource qualifiers
         * may give it different values while this id stays the same. A caller that caches the
         * result of getInteger must read it again when the configuration changes, or it will keep
         * a value meant for the previous configuration.
         */
        @IntegerRes
        public static final int app_ispad_limit = 2131558404;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558405;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558406;
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558407;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558408;
        /**
         * hide_password_duration (2131558409) sorts before show_password_duration (2131558410)
         * only because 'h' precedes 's'. getInteger throws Resources.NotFoundException if the
         * packaged resources have no integer under the id. So these constants are only as good as
         * the resource table they were taken from.
         */
        @IntegerRes
        public static final int hide_password_duration = 2131558409;
        @IntegerRes
        public static final int show_password_duration = 2131558410;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558411;
    }

    /**
     * View and item ids: 310 entries from 2131492865 to 2131493174. Activity.findViewById and
     * View.findViewById search the view itself and then its children depth first. They return the
     * first view carrying the id, or null when none does. Two views in one hierarchy may share an
     * id, and the first one reached wins. Because these are constants, switch (view.getId()) {
     * case R2.id.play: ... } compiles. The same values serve as MenuItem ids and as keys for
     * View.setTag(int, Object).
     */
    public final static class id {
        /**
         * Names starting with an upper-case letter sort first because capitals have lower
         * character codes than lower-case letters. So BallBeat takes 2131492865, TriangleSkewSpin
         * 2131492892, and action0 comes next at 2131492893. Renaming one of these entries to lower
         * case would move it into a different place in that order.
         */
        @IdRes
        public static final int BallBeat = 2131492865;
        @IdRes
        public static final int BallClipRotate = 2131492866;
        @IdRes
        public static final int BallClipRotateMultiple = 2131492867;
        @IdRes
        public static final int BallClipRotatePulse = 2131492868;
        @IdRes
        public static final int BallGridBeat = 2131492869;
        @IdRes
        public static final int BallGridPulse = 2131492870;
        @IdRes
        public static final int BallPulse = 2131492871;
        @IdRes
        public static final int BallPulseRise = 2131492872;
        @IdRes
        public static final int BallPulseSync = 2131492873;
        @IdRes
        public static final int BallRotate = 2131492874;
        @IdRes
        public static final int BallScale = 2131492875;
        @IdRes
        public static final int BallScaleMultiple = 2131492876;
        @IdRes
        public static final int BallScaleRipple = 2131492877;
        @IdRes
        public static final int BallScaleRippleMultiple = 2131492878;
        @IdRes
        public static final int BallSpinFadeLoader = 2131492879;
        @IdRes
        public static final int BallTrianglePath = 2131492880;
        @IdRes
        public static final int BallZigZag = 2131492881;
        @IdRes
        public static final int BallZigZagDeflect = 2131492882;
        @IdRes
        public static final int CubeTransition = 2131492883;
        @IdRes
        public static final int LineScale = 2131492884;
        @IdRes
        public static final int LineScaleParty = 2131492885;
        @IdRes
        public static final int LineScalePulseOut = 2131492886;
        @IdRes
        public static final int LineScalePulseOutRapid = 2131492887;
        @IdRes
        public static final int LineSpinFadeLoader = 2131492888;
        @IdRes
        public static final int Pacman = 2131492889;
        @IdRes
        public static final int SemiCircleSpin = 2131492890;
        @IdRes
        public static final int SquareSpin = 2131492891;
        @IdRes
        public static final int TriangleSkewSpin = 2131492892;
        /**
         * action0 (2131492893) precedes action_bar (2131492894) because '0' has a lower code than
         * '_'. The name actions (2131492912) comes after action_text (2131492911) because '_' has
         * a lower code than 's'. The 20 action entries run without a gap from 2131492893 to
         * 2131492912. Each is a separate view id with no built-in link to the others.
         */
        @IdRes
        public static final int action0 = 2131492893;
        @IdRes
        public static final int action_bar = 2131492894;
        @IdRes
        public static final int action_bar_activity_content = 2131492895;
        @IdRes
        public static final int action_bar_container = 2131492896;
        @IdRes
        public static final int action_bar_root = 2131492897;
        @IdRes
        public static final int action_bar_spinner = 2131492898;
        @IdRes
        public static final int action_bar_subtitle = 2131492899;
        @IdRes
        public static final int action_bar_title = 2131492900;
        @IdRes
        public static final int action_container = 2131492901;
        @IdRes
        public static final int action_context_bar = 2131492902;
        @IdRes
        public static final int action_divider = 2131492903;
        @IdRes
        public static final int action_image = 2131492904;
        @IdRes
        public static final int action_menu_divider = 2131492905;
        @IdRes
        public static final int action_menu_presenter = 2131492906;
        @IdRes
        public static final int action_menu_view = 2131492907;
        @IdRes
        public static final int action_mode_bar = 2131492908;
        @IdRes
        public static final int action_mode_bar_stub = 2131492909;
        @IdRes
        public static final int action_mode_close_button = 2131492910;
        @IdRes
        public static final int action_text = 2131492911;
        @IdRes
        public static final int actions = 2131492912;
        @IdRes
        public static final int activity_chooser_view_content = 2131492913;
        /**
         * adapter_bluetooth_name (2131492914) and adapter_bluetooth_state (2131492915) sit far
         * from bluetooth_connect_state (2131492927), bluetooth_device_count (2131492928),
         * bluetooth_discovery_state (2131492929) and bluetooth_listview (2131492930). Leading
         * words decide where a name sorts, so a shared word in the middle of two names does not
         * keep them together. findViewById with one of these returns null unless the inflated
         * layout carries a view with that exact id.
         */
        @IdRes
        public static final int adapter_bluetooth_name = 2131492914;
        @IdRes
        public static final int adapter_bluetooth_state = 2131492915;
        @IdRes
        public static final int add = 2131492916;
        @IdRes
        public static final int alertTitle = 2131492917;
        @IdRes
        public static final int alignBounds = 2131492918;
        @IdRes
        public static final int alignMargins = 2131492919;
        @IdRes
        public static final int all = 2131492920;
        @IdRes
        public static final int always = 2131492921;
        @IdRes
        public static final int async = 2131492922;
        @IdRes
        public static final int auto = 2131492923;
        @IdRes
        public static final int background = 2131492924;
        @IdRes
        public static final int beginning = 2131492925;
        @IdRes
        public static final int blocking = 2131492926;
        @IdRes
        public static final int bluetooth_connect_state = 2131492927;
        @IdRes
        public static final int bluetooth_device_count = 2131492928;
        @IdRes
        public static final int bluetooth_discovery_state = 2131492929;
        @IdRes
        public static final int bluetooth_listview = 2131492930;
        @IdRes
        public static final int bottom = 2131492931;
        @IdRes
        public static final int buttonPanel = 2131492932;
        @IdRes
        public static final int cancel_action = 2131492933;
        @IdRes
        public static final int center = 2131492934;
        @IdRes
        public static final int center_horizontal = 2131492935;
        @IdRes
        public static final int center_vertical = 2131492936;
        @IdRes
        public static final int checkbox = 2131492937;
        @IdRes
        public static final int chronometer = 2131492938;
        @IdRes
        public static final int clip_horizontal = 2131492939;
        @IdRes
        public static final int clip_vertical = 2131492940;
        @IdRes
        public static final int closeAction = 2131492941;
        @IdRes
        public static final int collapseActionView = 2131492942;
        @IdRes
        public static final int container = 2131492943;
        @IdRes
        public static final int contentPanel = 2131492944;
        @IdRes
        public static final int control = 2131492945;
        @IdRes
        public static final int coordinator = 2131492946;
        @IdRes
        public static final int custom = 2131492947;
        @IdRes
        public static final int customPanel = 2131492948;
        @IdRes
        public static final int decor_content_parent = 2131492949;
        @IdRes
        public static final int default_activity_button = 2131492950;
        @IdRes
        public static final int design_bottom_sheet = 2131492951;
        @IdRes
        public static final int design_menu_item_action_area = 2131492952;
        @IdRes
        public static final int design_menu_item_action_area_stub = 2131492953;
        @IdRes
        public static final int design_menu_item_text = 2131492954;
        @IdRes
        public static final int design_navigation_view = 2131492955;
        @IdRes
        public static final int details_label = 2131492956;
        @IdRes
        public static final int disableHome = 2131492957;
        @IdRes
        public static final int edit_query = 2131492958;
        @IdRes
        public static final int end = 2131492959;
        @IdRes
        public static final int end_padder = 2131492960;
        @IdRes
        public static final int end_viewstub = 2131492961;
        @IdRes
        public static final int enterAlways = 2131492962;
        @IdRes
        public static final int enterAlwaysCollapsed = 2131492963;
        @IdRes
        public static final int exitUntilCollapsed = 2131492964;
        @IdRes
        public static final int expand_activities_button = 2131492965;
        @IdRes
        public static final int expanded_menu = 2131492966;
        @IdRes
        public static final int ffwd = 2131492967;
        @IdRes
        public static final int fill = 2131492968;
        @IdRes
        public static final int fill_horizontal = 2131492969;
        @IdRes
        public static final int fill_vertical = 2131492970;
        @IdRes
        public static final int fixed = 2131492971;
        @IdRes
        public static final int forever = 2131492972;
        @IdRes
        public static final int ghost_view = 2131492973;
        /**
         * The five head_ ids take 2131492974 to 2131492978. They are separate from the
         * listview_header_ ids (2131493002 to 2131493005), from last_refresh_time (2131492992) and
         * from refresh_status_textview (2131493068). Views that sit together on screen may get ids
         * that are far apart in number. Only an exact match in findViewById matters.
         */
        @IdRes
        public static final int head_arrowImageView = 2131492974;
        @IdRes
        public static final int head_contentLayout = 2131492975;
        @IdRes
        public static final int head_lastUpdatedTextView = 2131492976;
        @IdRes
        public static final int head_progressBar = 2131492977;
        @IdRes
        public static final int head_tipsTextView = 2131492978;
        @IdRes
        public static final int home = 2131492979;
        @IdRes
        public static final int homeAsUp = 2131492980;
        @IdRes
        public static final int horizontal = 2131492981;
        @IdRes
        public static final int icon = 2131492982;
        @IdRes
        public static final int icon_group = 2131492983;
        @IdRes
        public static final int ifRoom = 2131492984;
        @IdRes
        public static final int image = 2131492985;
        @IdRes
        public static final int info = 2131492986;
        @IdRes
        public static final int italic = 2131492987;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 2131492988;
        @IdRes
        public static final int iv_progress_icon = 2131492989;
        @IdRes
        public static final int label = 2131492990;
        @IdRes
        public static final int largeLabel = 2131492991;
        @IdRes
        public static final int last_refresh_time = 2131492992;
        @IdRes
        public static final int layout_background = 2131492993;
        @IdRes
        public static final int layout_progress = 2131492994;
        @IdRes
        public static final int layout_progress_holder = 2131492995;
        @IdRes
        public static final int layout_secondary_progress = 2131492996;
        @IdRes
        public static final int left = 2131492997;
        @IdRes
        public static final int line1 = 2131492998;
        @IdRes
        public static final int line3 = 2131492999;
        @IdRes
        public static final int listMode = 2131493000;
        @IdRes
        public static final int list_item = 2131493001;
        @IdRes
        public static final int listview_header_arrow = 2131493002;
        @IdRes
        public static final int listview_header_content = 2131493003;
        @IdRes
        public static final int listview_header_progressbar = 2131493004;
        @IdRes
        public static final int listview_header_text = 2131493005;
        /**
         * loading_progress, loading_text, loading_view and loading_viewstub hold 2131493006 to
         * 2131493009. Suppose the view with a *_viewstub id (loading_viewstub,
         * network_error_viewstub at 2131493048, end_viewstub at 2131492961) is a ViewStub.
         * ViewStub.inflate then removes the stub from the hierarchy, and later lookups by the
         * stub's id return null. The inflated view keeps its own id unless the stub sets an
         * inflatedId.
         */
        @IdRes
        public static final int loading_progress = 2131493006;
        @IdRes
        public static final int loading_text = 2131493007;
        @IdRes
        public static final int loading_view = 2131493008;
        @IdRes
        public static final int loading_viewstub = 2131493009;
        @IdRes
        public static final int masked = 2131493010;
        @IdRes
        public static final int media_actions = 2131493011;
        @IdRes
        public static final int mediacontroller_progress = 2131493012;
        @IdRes
        public static final int message = 2131493013;
        @IdRes
        public static final int middle = 2131493014;
        /**
         * Twenty-nine midiplayeractivity_ ids run from 2131493015 to 2131493043, with the names
         * taken as they stand. The contiguous numbers do not make the set iterable in any
         * meaningful order. midiplayeractivity_view_mp4surface (2131493039) and mp4surface
         * (2131493045) are different ids, so a lookup with one never finds a view tagged with the
         * other.
         */
        @IdRes
        public static final int midiplayeractivity_bar_speed = 2131493015;
        @IdRes
        public static final int midiplayeractivity_btn_bluetooth = 2131493016;
        @IdRes
        public static final int midiplayeractivity_btn_finish = 2131493017;
        @IdRes
        public static final int midiplayeractivity_btn_help = 2131493018;
        @IdRes
        public static final int midiplayeractivity_btn_last = 2131493019;
        @IdRes
        public static final int midiplayeractivity_btn_more = 2131493020;
        @IdRes
        public static final int midiplayeractivity_btn_next = 2131493021;
        @IdRes
        public static final int midiplayeractivity_btn_restore_speed = 2131493022;
        @IdRes
        public static final int midiplayeractivity_btn_staffmode = 2131493023;
        @IdRes
        public static final int midiplayeractivity_btn_videomode = 2131493024;
        @IdRes
        public static final int midiplayeractivity_btn_volume = 2131493025;
        @IdRes
        public static final int midiplayeractivity_group_mode = 2131493026;
        @IdRes
        public static final int midiplayeractivity_layout_midihandle = 2131493027;
        @IdRes
        public static final int midiplayeractivity_layout_options = 2131493028;
        @IdRes
        public static final int midiplayeractivity_swither_hand = 2131493029;
        @IdRes
        public static final int midiplayeractivity_swither_score = 2131493030;
        @IdRes
        public static final int midiplayeractivity_toggle_accompany = 2131493031;
        @IdRes
        public static final int midiplayeractivity_toggle_piano = 2131493032;
        @IdRes
        public static final int midiplayeractivity_toggle_staff = 2131493033;
        @IdRes
        public static final int midiplayeractivity_toggle_start = 2131493034;
        @IdRes
        public static final int midiplayeractivity_toggle_stop = 2131493035;
        @IdRes
        public static final int midiplayeractivity_toggle_waterfall = 2131493036;
        @IdRes
        public static final int midiplayeractivity_toolbar = 2131493037;
        @IdRes
        public static final int midiplayeractivity_txt_speed_num = 2131493038;
        @IdRes
        public static final int midiplayeractivity_view_mp4surface = 2131493039;
        /**
         * midiplayeractivity_view_piano (2131493040), midiplayeractivity_view_staff (2131493041)
         * and midiplayeractivity_view_waterfall (2131493042) are distinct from piano_panel_view
         * (2131493060), staff_view (2131493111) and water_fall_view (2131493170). When a layout
         * uses one name of a pair, findViewById with the other name returns null, even though the
         * names look related.
         */
        @IdRes
        public static final int midiplayeractivity_view_piano = 2131493040;
        @IdRes
        public static final int midiplayeractivity_view_staff = 2131493041;
        @IdRes
        public static final int midiplayeractivity_view_waterfall = 2131493042;
        @IdRes
        public static final int midiplayeractivity_viewpager = 2131493043;
        @IdRes
        public static final int mini = 2131493044;
        @IdRes
        public static final int mp4surface = 2131493045;
        @IdRes
        public static final int multiply = 2131493046;
        @IdRes
        public static final int navigation_header_container = 2131493047;
        @IdRes
        public static final int network_error_viewstub = 2131493048;
        @IdRes
        public static final int never = 2131493049;
        @IdRes
        public static final int next = 2131493050;
        @IdRes
        public static final int none = 2131493051;
        @IdRes
        public static final int normal = 2131493052;
        @IdRes
        public static final int notification_background = 2131493053;
        @IdRes
        public static final int notification_main_column = 2131493054;
        @IdRes
        public static final int notification_main_column_container = 2131493055;
        @IdRes
        public static final int parallax = 2131493056;
        @IdRes
        public static final int parentPanel = 2131493057;
        @IdRes
        public static final int parent_matrix = 2131493058;
        @IdRes
        public static final int person_video_list_honey_count = 2131493059;
        @IdRes
        public static final int piano_panel_view = 2131493060;
        @IdRes
        public static final int pin = 2131493061;
        @IdRes
        public static final int play = 2131493062;
        @IdRes
        public static final int prev = 2131493063;
        @IdRes
        public static final int progress_bar_parent = 2131493064;
        @IdRes
        public static final int progress_circular = 2131493065;
        @IdRes
        public static final int progress_horizontal = 2131493066;
        @IdRes
        public static final int radio = 2131493067;
        @IdRes
        public static final int refresh_status_textview = 2131493068;
        @IdRes
        public static final int rew = 2131493069;
        @IdRes
        public static final int right = 2131493070;
        @IdRes
        public static final int right_icon = 2131493071;
        @IdRes
        public static final int right_side = 2131493072;
        @IdRes
        public static final int root = 2131493073;
        @IdRes
        public static final int save_image_matrix = 2131493074;
        @IdRes
        public static final int save_non_transition_alpha = 2131493075;
        @IdRes
        public static final int save_scale_type = 2131493076;
        @IdRes
        public static final int screen = 2131493077;
        @IdRes
        public static final int scroll = 2131493078;
        @IdRes
        public static final int scrollIndicatorDown = 2131493079;
        @IdRes
        public static final int scrollIndicatorUp = 2131493080;
        @IdRes
        public static final int scrollView = 2131493081;
        @IdRes
        public static final int scrollable = 2131493082;
        /**
         * The ten search_ ids take 2131493083 to 2131493092, from search_badge to
         * search_voice_btn. They are unrelated to the string search_menu_title (2132082973) and to
         * the attr searchViewStyle (2130968901). All three kinds share the word "search", but
         * their annotations keep them apart for lint.
         */
        @IdRes
        public static final int search_badge = 2131493083;
        @IdRes
        public static final int search_bar = 2131493084;
        @IdRes
        public static final int search_button = 2131493085;
        @IdRes
        public static final int search_close_btn = 2131493086;
        @IdRes
        public static final int search_edit_frame = 2131493087;
        @IdRes
        public static final int search_go_btn = 2131493088;
        @IdRes
        public static final int search_mag_icon = 2131493089;
        @IdRes
        public static final int search_plate = 2131493090;
        @IdRes
        public static final int search_src_text = 2131493091;
        @IdRes
        public static final int search_voice_btn = 2131493092;
        @IdRes
        public static final int select_dialog_listview = 2131493093;
        @IdRes
        public static final int shareAction = 2131493094;
        @IdRes
        public static final int shortcut = 2131493095;
        @IdRes
        public static final int showCustom = 2131493096;
        @IdRes
        public static final int showHome = 2131493097;
        @IdRes
        public static final int showTitle = 2131493098;
        @IdRes
        public static final int shutter = 2131493099;
        @IdRes
        public static final int smallLabel = 2131493100;
        @IdRes
        public static final int snackbar_action = 2131493101;
        @IdRes
        public static final int snackbar_text = 2131493102;
        @IdRes
        public static final int snap = 2131493103;
        @IdRes
        public static final int socialize_image_view = 2131493104;
        @IdRes
        public static final int socialize_text_view = 2131493105;
        @IdRes
        public static final int spacer = 2131493106;
        @IdRes
        public static final int split_action_bar = 2131493107;
        @IdRes
        public static final int src_atop = 2131493108;
        @IdRes
        public static final int src_in = 2131493109;
        @IdRes
        public static final int src_over = 2131493110;
        @IdRes
        public static final int staff_view = 2131493111;
        @IdRes
        public static final int start = 2131493112;
        @IdRes
        public static final int status_bar_latest_event_content = 2131493113;
        @IdRes
        public static final int submenuarrow = 2131493114;
        @IdRes
        public static final int submit_area = 2131493115;
        @IdRes
        public static final int subtitles = 2131493116;
        @IdRes
        public static final int swipe_content = 2131493117;
        @IdRes
        public static final int swipe_left = 2131493118;
        @IdRes
        public static final int swipe_right = 2131493119;
        @IdRes
        public static final int tabMode = 2131493120;
        /**
         * tag_shadow (2131493121) and tag_transition_group (2131493122) are ids like the rest.
         * View.setTag(int, Object) rejects keys that are not resource ids with an
         * IllegalArgumentException. Use an entry from this class as the key rather than a
         * hand-picked int. Two callers using the same key on one view overwrite each other's tag.
         */
        @IdRes
        public static final int tag_shadow = 2131493121;
        @IdRes
        public static final int tag_transition_group = 2131493122;
        @IdRes
        public static final int text = 2131493123;
        @IdRes
        public static final int text2 = 2131493124;
        @IdRes
        public static final int textSpacerNoButtons = 2131493125;
        @IdRes
        public static final int textSpacerNoTitle = 2131493126;
        @IdRes
        public static final int text_input_password_toggle = 2131493127;
        @IdRes
        public static final int textinput_counter = 2131493128;
        @IdRes
        public static final int textinput_error = 2131493129;
        @IdRes
        public static final int time = 2131493130;
        @IdRes
        public static final int time_current = 2131493131;
        /**
         * title (2131493132), titleBar (2131493133), titleDividerNoCustom (2131493134) and
         * title_template (2131493135) follow character codes: 'B' and 'D' sort before '_'. The
         * attr class has its own title at 2130968977. A lookup by the id never reaches the attr,
         * and the reverse also holds.
         */
        @IdRes
        public static final int title = 2131493132;
        @IdRes
        public static final int titleBar = 2131493133;
        @IdRes
        public static final int titleDividerNoCustom = 2131493134;
        @IdRes
        public static final int title_template = 2131493135;
        @IdRes
        public static final int toolbar = 2131493136;
        @IdRes
        public static final int top = 2131493137;
        @IdRes
        public static final int topPanel = 2131493138;
        @IdRes
        public static final int touch_outside = 2131493139;
        /**
         * The five transition_ ids run from 2131493140 to 2131493144. Like the other ids, they may
         * be used as setTag keys or as view ids. Code that reads a tag stored under one of them
         * must cast the returned Object to the type that was stored, or it will throw
         * ClassCastException.
         */
        @IdRes
        public static final int transition_current_scene = 2131493140;
        @IdRes
        public static final int transition_layout_save = 2131493141;
        @IdRes
        public static final int transition_position = 2131493142;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131493143;
        @IdRes
        public static final int transition_transform = 2131493144;
        @IdRes
        public static final int tvPro = 2131493145;
        @IdRes
        public static final int tvTitle = 2131493146;
        @IdRes
        public static final int tv_prelude = 2131493147;
        @IdRes
        public static final int tv_progress = 2131493148;
        /**
         * Fourteen ids beginning umeng_ take 2131493149 to 2131493162. Their values sit inside the
         * id range and come from the same sequence as all the other ids. A switch over view ids
         * can use them next to ids from unrelated screens, but a case label that appears twice in
         * one switch is a compile error, so each label must be unique.
         */
        @IdRes
        public static final int umeng_back = 2131493149;
        @IdRes
        public static final int umeng_del = 2131493150;
        @IdRes
        public static final int umeng_image_edge = 2131493151;
        @IdRes
        public static final int umeng_share_btn = 2131493152;
        @IdRes
        public static final int umeng_share_icon = 2131493153;
        @IdRes
        public static final int umeng_socialize_follow = 2131493154;
        @IdRes
        public static final int umeng_socialize_follow_check = 2131493155;
        @IdRes
        public static final int umeng_socialize_share_bottom_area = 2131493156;
        @IdRes
        public static final int umeng_socialize_share_edittext = 2131493157;
        @IdRes
        public static final int umeng_socialize_share_titlebar = 2131493158;
        @IdRes
        public static final int umeng_socialize_share_word_num = 2131493159;
        @IdRes
        public static final int umeng_socialize_titlebar = 2131493160;
        @IdRes
        public static final int umeng_title = 2131493161;
        @IdRes
        public static final int umeng_web_title = 2131493162;
        @IdRes
        public static final int uniform = 2131493163;
        @IdRes
        public static final int up = 2131493164;
        @IdRes
        public static final int useLogo = 2131493165;
        @IdRes
        public static final int vertical = 2131493166;
        @IdRes
        public static final int video_frame = 2131493167;
        @IdRes
        public static final int view_offset_helper = 2131493168;
        @IdRes
        public static final int visible = 2131493169;
        @IdRes
        public static final int water_fall_view = 2131493170;
        /**
         * webView (2131493171) and webview (2131493172) are two different fields with two
         * different numbers, because Java identifiers are case-sensitive. Upper-case 'V' sorts
         * before lower-case 'v', which puts webView first. Mixing up the two compiles cleanly, and
         * findViewById then returns null or some other view.
         */
        @IdRes
        public static final int webView = 2131493171;
        @IdRes
        public static final int webview = 2131493172;
        @IdRes
        public static final int withText = 2131493173;
        /**
         * Last id, 2131493174. wrap_content here is only a view id. It is not
         * ViewGroup.LayoutParams.WRAP_CONTENT, which is -2. Passing R2.id.wrap_content as a width
         * or height would ask for an enormous positive size instead of the wrap behaviour.
         */
        @IdRes
        public static final int wrap_content = 2131493174;
    }

    /**
     * Drawable ids: 186 entries from 2131296257 to 2131296442. Load one with
     * ContextCompat.getDrawable(context, id), or pass it to ImageView.setImageResource(int) or
     * View.setBackgroundResource(int). Drawables loaded from the same id share their constant
     * state. Changing alpha, tint or bounds on one instance can show up in the others unless
     * mutate() is called first. Resources.getDrawable throws Resources.NotFoundException when no
     * such drawable is packaged.
     */
    public final static class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296258;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_check_material = 2131296260;
        /**
         * abc_btn_check_to_on_mtrl_000 (2131296261) sorts before _015 (2131296262).
         * abc_btn_switch_to_on_mtrl_00001 (2131296268) sorts before _00012 (2131296269).
         * Zero-padded counters of equal width sort in numeric order. An unpadded counter would
         * not, as the dp_ entries in the dimen class show.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296263;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131296264;
        @DrawableRes
        public static final int abc_btn_radio_material = 2131296265;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131296266;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131296267;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296268;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296269;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131296270;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2131296271;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131296272;
        @DrawableRes
        public static final int abc_control_background_material = 2131296273;
        @DrawableRes
        public static final int abc_dialog_material_background = 2131296274;
        @DrawableRes
        public static final int abc_edit_text_material = 2131296275;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131296276;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131296277;
        @DrawableRes
        public static final int abc_ic_clear_material = 2131296278;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296279;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131296280;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296281;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131296282;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131296283;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296284;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296285;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131296286;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2131296287;
        /**
         * All three abc_ic_star_black_ entries (16dp, 36dp, 48dp at 2131296288 to 2131296290) come
         * before the abc_ic_star_half_black_ entries (2131296291 to 2131296293), because 'b' sorts
         * before 'h'. Picking a size by adding an offset to one of these would only work while no
         * other name sorts between them.
         */
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131296288;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131296289;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131296290;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131296291;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131296292;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131296293;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131296294;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131296295;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2131296296;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131296297;
        @DrawableRes
        public static final int abc_list_focused_holo = 2131296298;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131296299;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131296300;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131296301;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296302;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296303;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296304;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296305;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296306;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131296307;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131296308;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2131296309;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2131296310;
        @DrawableRes
        public static final int abc_ratingbar_material = 2131296311;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2131296312;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131296313;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131296314;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131296315;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2131296316;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2131296317;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2131296318;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2131296319;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2131296320;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2131296321;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2131296322;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2131296323;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2131296324;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2131296325;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2131296326;
        @DrawableRes
        public static final int abc_text_cursor_material = 2131296327;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2131296328;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2131296329;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131296330;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2131296331;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2131296332;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2131296333;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2131296334;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2131296335;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131296336;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2131296337;
        @DrawableRes
        public static final int abc_textfield_search_material = 2131296338;
        @DrawableRes
        public static final int abc_vector_test = 2131296339;
        @DrawableRes
        public static final int avd_hide_password = 2131296340;
        @DrawableRes
        public static final int avd_show_password = 2131296341;
        @DrawableRes
        public static final int bg_focus_play_btns = 2131296342;
        @DrawableRes
        public static final int bg_titlebar = 2131296343;
        /**
         * btn_handboth, btn_handleft, btn_handnone and btn_handright hold 2131296344 to 2131296347
         * in alphabetical order. Any on-screen order of these four has to come from the caller or
         * from an array resource. Suppose an array lists them by reference. Its element order is
         * then set by the array definition, and obtainTypedArray(...).getResourceId(i, 0) yields
         * the id at index i.
         */
        @DrawableRes
        public static final int btn_handboth = 2131296344;
        @DrawableRes
        public static final int btn_handleft = 2131296345;
        @DrawableRes
        public static final int btn_handnone = 2131296346;
        @DrawableRes
        public static final int btn_handright = 2131296347;
        @DrawableRes
        public static final int btn_nav_normal = 2131296348;
        @DrawableRes
        public static final int btn_nav_pressed = 2131296349;
        @DrawableRes
        public static final int btn_nav_selector = 2131296350;
        @DrawableRes
        public static final int btn_rating_bg1 = 2131296351;
        @DrawableRes
        public static final int btn_rating_bg2 = 2131296352;
        @DrawableRes
        public static final int buttonswitchoff = 2131296353;
        @DrawableRes
        public static final int buttonswitchon = 2131296354;
        @DrawableRes
        public static final int buttonswtichwhite = 2131296355;
        @DrawableRes
        public static final int clef_base = 2131296356;
        @DrawableRes
        public static final int clef_treble = 2131296357;
        @DrawableRes
        public static final int close_normal = 2131296358;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 2131296359;
        @DrawableRes
        public static final int design_fab_background = 2131296360;
        @DrawableRes
        public static final int design_ic_visibility = 2131296361;
        @DrawableRes
        public static final int design_ic_visibility_off = 2131296362;
        @DrawableRes
        public static final int design_password_eye = 2131296363;
        @DrawableRes
        public static final int design_snackbar_background = 2131296364;
        @DrawableRes
        public static final int flag_flat = 2131296365;
        @DrawableRes
        public static final int flag_sharp = 2131296366;
        @DrawableRes
        public static final int flag_stop = 2131296367;
        @DrawableRes
        public static final int ic_arrow_back_white = 2131296368;
        @DrawableRes
        public static final int ic_loading_rotate = 2131296369;
        @DrawableRes
        public static final int ic_media_ff = 2131296370;
        @DrawableRes
        public static final int ic_media_next = 2131296371;
        @DrawableRes
        public static final int ic_media_pause = 2131296372;
        @DrawableRes
        public static final int ic_media_play = 2131296373;
        @DrawableRes
        public static final int ic_media_previous = 2131296374;
        @DrawableRes
        public static final int ic_media_rew = 2131296375;
        @DrawableRes
        public static final int ic_pulltorefresh_arrow = 2131296376;
        @DrawableRes
        public static final int ic_tip = 2131296377;
        @DrawableRes
        public static final int icon_back = 2131296378;
        @DrawableRes
        public static final int icon_back_blue = 2131296379;
        @DrawableRes
        public static final int icon_share = 2131296380;
        @DrawableRes
        public static final int kprogresshud_spinner = 2131296381;
        /**
         * loading_01 to loading_12 run from 2131296382 to 2131296393. Because the counters are
         * zero-padded, frame k is 2131296381 + k for k from 1 to 12. So k = 12 gives 2131296393,
         * and k = 13 would land on loading_anim (2131296394), which is not a frame. Bounds must be
         * checked before using such arithmetic.
         */
        @DrawableRes
        public static final int loading_01 = 2131296382;
        @DrawableRes
        public static final int loading_02 = 2131296383;
        @DrawableRes
        public static final int loading_03 = 2131296384;
        @DrawableRes
        public static final int loading_04 = 2131296385;
        @DrawableRes
        public static final int loading_05 = 2131296386;
        @DrawableRes
        public static final int loading_06 = 2131296387;
        @DrawableRes
        public static final int loading_07 = 2131296388;
        @DrawableRes
        public static final int loading_08 = 2131296389;
        @DrawableRes
        public static final int loading_09 = 2131296390;
        @DrawableRes
        public static final int loading_10 = 2131296391;
        @DrawableRes
        public static final int loading_11 = 2131296392;
        @DrawableRes
        public static final int loading_12 = 2131296393;
        @DrawableRes
        public static final int loading_anim = 2131296394;
        /**
         * loading_anim (2131296394) precedes loading_animation1b (2131296395) because it is a
         * prefix of it. The eight loading_animation entries run to 2131296402. Their single-digit
         * counters sort numerically, so entry k is 2131296394 + k for k from 1 to 8. A ninth and
         * tenth entry written as 9b and 10b would not keep that pattern.
         */
        @DrawableRes
        public static final int loading_animation1b = 2131296395;
        @DrawableRes
        public static final int loading_animation2b = 2131296396;
        @DrawableRes
        public static final int loading_animation3b = 2131296397;
        @DrawableRes
        public static final int loading_animation4b = 2131296398;
        @DrawableRes
        public static final int loading_animation5b = 2131296399;
        @DrawableRes
        public static final int loading_animation6b = 2131296400;
        @DrawableRes
        public static final int loading_animation7b = 2131296401;
        @DrawableRes
        public static final int loading_animation8b = 2131296402;
        @DrawableRes
        public static final int navigation_empty_icon = 2131296403;
        @DrawableRes
        public static final int note_ful = 2131296404;
        /**
         * The notification drawables run from notification_action_background (2131296405) through
         * notification_tile_bg (2131296415). notify_panel_notification_icon_bg follows at
         * 2131296416, because "notif" sorts before "notify" once the 'i' and 'y' differ. Each is
         * loaded separately. Sharing a loaded instance across views means sharing its state unless
         * it has been mutated.
         */
        @DrawableRes
        public static final int notification_action_background = 2131296405;
        @DrawableRes
        public static final int notification_bg = 2131296406;
        @DrawableRes
        public static final int notification_bg_low = 2131296407;
        @DrawableRes
        public static final int notification_bg_low_normal = 2131296408;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2131296409;
        @DrawableRes
        public static final int notification_bg_normal = 2131296410;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2131296411;
        @DrawableRes
        public static final int notification_icon_background = 2131296412;
        @DrawableRes
        public static final int notification_template_icon_bg = 2131296413;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2131296414;
        @DrawableRes
        public static final int notification_tile_bg = 2131296415;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2131296416;
        @DrawableRes
        public static final int play_btn_panel_mask = 2131296417;
        @DrawableRes
        public static final int play_forward = 2131296418;
        @DrawableRes
        public static final int play_pause = 2131296419;
        @DrawableRes
        public static final int play_play = 2131296420;
        @DrawableRes
        public static final int play_rewind = 2131296421;
        @DrawableRes
        public static final int play_selected_circle_nor = 2131296422;
        @DrawableRes
        public static final int play_selected_circle_sel = 2131296423;
        @DrawableRes
        public static final int play_to_head = 2131296424;
        @DrawableRes
        public static final int progressbar = 2131296425;
        @DrawableRes
        public static final int progressloading = 2131296426;
        @DrawableRes
        public static final int send_normal = 2131296427;
        @DrawableRes
        public static final int stream_video_progress = 2131296428;
        @DrawableRes
        public static final int stream_video_seek_progress = 2131296429;
        @DrawableRes
        public static final int tooltip_frame_dark = 2131296430;
        @DrawableRes
        public static final int tooltip_frame_light = 2131296431;
        /**
         * The last eleven drawables hold 2131296432 to 2131296442, and 2131296442 is the class
         * maximum. Drawable ids can be stored in a RemoteViews or passed across processes as plain
         * ints. The receiving side then resolves them against the package's resources, so a stale
         * number from an older build may point at a different image.
         */
        @DrawableRes
        public static final int umeng_socialize_back_icon = 2131296432;
        @DrawableRes
        public static final int umeng_socialize_btn_bg = 2131296433;
        @DrawableRes
        public static final int umeng_socialize_copy = 2131296434;
        @DrawableRes
        public static final int umeng_socialize_copyurl = 2131296435;
        @DrawableRes
        public static final int umeng_socialize_delete = 2131296436;
        @DrawableRes
        public static final int umeng_socialize_edit_bg = 2131296437;
        @DrawableRes
        public static final int umeng_socialize_menu_default = 2131296438;
        @DrawableRes
        public static final int umeng_socialize_more = 2131296439;
        @DrawableRes
        public static final int umeng_socialize_share_music = 2131296440;
        @DrawableRes
        public static final int umeng_socialize_share_video = 2131296441;
        @DrawableRes
        public static final int umeng_socialize_share_web = 2131296442;
    }

    /**
     * Dimension ids: 194 entries from 2131230721 to 2131230914. Resources.getDimension returns a
     * float in pixels for the current density. getDimensionPixelOffset truncates that value.
     * getDimensionPixelSize rounds it and gives at least 1 for any nonzero value. For a stored
     * 1.5px, those calls return 1.5, 1 and 2. Choose the call that matches how the result is used,
     * such as layout params needing an int.
     */
    public final static class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131230721;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131230722;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131230723;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131230724;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131230725;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131230726;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230727;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131230728;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131230729;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 2131230730;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131230731;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131230732;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230733;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230734;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131230735;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131230736;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131230737;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131230738;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen = 2131230739;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131230740;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131230741;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131230742;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131230743;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131230744;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131230745;
        @DimenRes
        public static final int abc_control_corner_material = 2131230746;
        @DimenRes
        public static final int abc_control_inset_material = 2131230747;
        @DimenRes
        public static final int abc_control_padding_material = 2131230748;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131230749;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131230750;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131230751;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131230752;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230753;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 2131230754;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 2131230755;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131230756;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131230757;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131230758;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131230759;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 2131230760;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131230761;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131230762;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131230763;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131230764;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131230765;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131230766;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131230767;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131230768;
        @DimenRes
        public static final int abc_floating_window_z = 2131230769;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131230770;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131230771;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131230772;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131230773;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131230774;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131230775;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131230776;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131230777;
        @DimenRes
        public static final int abc_switch_padding = 2131230778;
        /**
         * The eighteen abc_text_size_ entries run from 2131230779 to 2131230796.
         * TextView.setTextSize(float) treats its argument as scaled pixels. Passing the result of
         * getDimension, which is already in pixels, would scale it a second time. Call
         * setTextSize(TypedValue.COMPLEX_UNIT_PX, px) when the size comes from one of these dimen
         * ids.
         */
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131230779;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131230780;
        @DimenRes
        public static final int abc_text_size_button_material = 2131230781;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131230782;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131230783;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131230784;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131230785;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131230786;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131230787;
        @DimenRes
        public static final int abc_text_size_large_material = 2131230788;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131230789;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131230790;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131230791;
        @DimenRes
        public static final int abc_text_size_small_material = 2131230792;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131230793;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131230794;
        @DimenRes
        public static final int abc_text_size_title_material = 2131230795;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131230796;
        @DimenRes
        public static final int action_bar_size = 2131230797;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230798;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230799;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230800;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230801;
        @DimenRes
        public static final int compat_control_corner_material = 2131230802;
        @DimenRes
        public static final int default_gap = 2131230803;
        @DimenRes
        public static final int design_appbar_elevation = 2131230804;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 2131230805;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 2131230806;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 2131230807;
        @DimenRes
        public static final int design_bottom_navigation_height = 2131230808;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 2131230809;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 2131230810;
        @DimenRes
        public static final int design_bottom_navigation_margin = 2131230811;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 2131230812;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 2131230813;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 2131230814;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 2131230815;
        @DimenRes
        public static final int design_fab_border_width = 2131230816;
        @DimenRes
        public static final int design_fab_elevation = 2131230817;
        @DimenRes
        public static final int design_fab_image_size = 2131230818;
        @DimenRes
        public static final int design_fab_size_mini = 2131230819;
        @DimenRes
        public static final int design_fab_size_normal = 2131230820;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 2131230821;
        @DimenRes
        public static final int design_navigation_elevation = 2131230822;
        @DimenRes
        public static final int design_navigation_icon_padding = 2131230823;
        @DimenRes
        public static final int design_navigation_icon_size = 2131230824;
        @DimenRes
        public static final int design_navigation_max_width = 2131230825;
        @DimenRes
        public static final int design_navigation_padding_bottom = 2131230826;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 2131230827;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 2131230828;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 2131230829;
        @DimenRes
        public static final int design_snackbar_elevation = 2131230830;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 2131230831;
        @DimenRes
        public static final int design_snackbar_max_width = 2131230832;
        @DimenRes
        public static final int design_snackbar_min_width = 2131230833;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 2131230834;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 2131230835;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 2131230836;
        @DimenRes
        public static final int design_snackbar_text_size = 2131230837;
        @DimenRes
        public static final int design_tab_max_width = 2131230838;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 2131230839;
        @DimenRes
        public static final int design_tab_text_size = 2131230840;
        @DimenRes
        public static final int design_tab_text_size_2line = 2131230841;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131230842;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131230843;
        /**
         * The dp_ names sort as text, not as numbers. dp_066 (2131230844), dp_10 (2131230845) ...
         * dp_36 (2131230849), then dp_4 (2131230850), dp_40 (2131230851), dp_6 (2131230852), dp_60
         * (2131230853) and dp_72 (2131230854). The digits in a name say nothing checked by the
         * code about the stored dimension. Read the value with getDimension rather than trusting
         * the name.
         */
        @DimenRes
        public static final int dp_066 = 2131230844;
        @DimenRes
        public static final int dp_10 = 2131230845;
        @DimenRes
        public static final int dp_14 = 2131230846;
        @DimenRes
        public static final int dp_18 = 2131230847;
        @DimenRes
        public static final int dp_22 = 2131230848;
        @DimenRes
        public static final int dp_36 = 2131230849;
        @DimenRes
        public static final int dp_4 = 2131230850;
        @DimenRes
        public static final int dp_40 = 2131230851;
        @DimenRes
        public static final int dp_6 = 2131230852;
        @DimenRes
        public static final int dp_60 = 2131230853;
        @DimenRes
        public static final int dp_72 = 2131230854;
        @DimenRes
        public static final int fastscroll_default_thickness = 2131230855;
        @DimenRes
        public static final int fastscroll_margin = 2131230856;
        @DimenRes
        public static final int fastscroll_minimum_range = 2131230857;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131230858;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131230859;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131230860;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131230861;
        @DimenRes
        public static final int hint_alpha_material_light = 2131230862;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131230863;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131230864;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230865;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230866;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 2131230867;
        @DimenRes
        public static final int nav_txt_size = 2131230868;
        @DimenRes
        public static final int notification_action_icon_size = 2131230869;
        @DimenRes
        public static final int notification_action_text_size = 2131230870;
        @DimenRes
        public static final int notification_big_circle_margin = 2131230871;
        @DimenRes
        public static final int notification_content_margin_start = 2131230872;
        @DimenRes
        public static final int notification_large_icon_height = 2131230873;
        @DimenRes
        public static final int notification_large_icon_width = 2131230874;
        @DimenRes
        public static final int notification_main_column_padding_top = 2131230875;
        @DimenRes
        public static final int notification_media_narrow_margin = 2131230876;
        @DimenRes
        public static final int notification_right_icon_size = 2131230877;
        @DimenRes
        public static final int notification_right_side_padding_top = 2131230878;
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131230879;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131230880;
        @DimenRes
        public static final int notification_subtext_size = 2131230881;
        @DimenRes
        public static final int notification_top_pad = 2131230882;
        @DimenRes
        public static final int notification_top_pad_large_text = 2131230883;
        @DimenRes
        public static final int piano_view_height = 2131230884;
        /**
         * The size_ entries also sort by spelling: big (2131230885), huge, normal, small, tiny,
         * very_huge, very_wide, wide (2131230892). Their value order has no link to the size each
         * holds. Comparing two of these constants numerically compares ids, not dimensions.
         * Compare the results of getDimension instead.
         */
        @DimenRes
        public static final int size_big = 2131230885;
        @DimenRes
        public static final int size_huge = 2131230886;
        @DimenRes
        public static final int size_normal = 2131230887;
        @DimenRes
        public static final int size_small = 2131230888;
        @DimenRes
        public static final int size_tiny = 2131230889;
        @DimenRes
        public static final int size_very_huge = 2131230890;
        @DimenRes
        public static final int size_very_wide = 2131230891;
        @DimenRes
        public static final int size_wide = 2131230892;
        @DimenRes
        public static final int sp_12 = 2131230893;
        @DimenRes
        public static final int sp_14 = 2131230894;
        @DimenRes
        public static final int sp_16 = 2131230895;
        @DimenRes
        public static final int staff_float_height = 2131230896;
        @DimenRes
        public static final int staff_float_width = 2131230897;
        /**
         * The seven text_..._size entries run from text_big_size (2131230898) to text_title_size
         * (2131230904). getDimensionPixelSize rounds away fractional pixels, so reading a text
         * size that way can change the rendered size slightly. getDimension keeps the fraction for
         * setTextSize with COMPLEX_UNIT_PX.
         */
        @DimenRes
        public static final int text_big_size = 2131230898;
        @DimenRes
        public static final int text_huge_size = 2131230899;
        @DimenRes
        public static final int text_normal_size = 2131230900;
        @DimenRes
        public static final int text_prelude_size = 2131230901;
        @DimenRes
        public static final int text_special_size = 2131230902;
        @DimenRes
        public static final int text_title_highlight_size = 2131230903;
        @DimenRes
        public static final int text_title_size = 2131230904;
        @DimenRes
        public static final int textandiconmargin = 2131230905;
        @DimenRes
        public static final int titlebar_item_width = 2131230906;
        /**
         * The eight tooltip_ dimensions take 2131230907 to 2131230914, the top of the dimen range.
         * Like every dimen here, a value can differ per qualifier such as screen density or width.
         * A value cached in pixels must be read again after a configuration change.
         */
        @DimenRes
        public static final int tooltip_corner_radius = 2131230907;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131230908;
        @DimenRes
        public static final int tooltip_margin = 2131230909;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131230910;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131230911;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131230912;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131230913;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131230914;
    }

    public final static class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_thumb = 2131099672;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099673;
        @ColorRes
        public static final int accent_material_dark = 2131099674;
        @ColorRes
        public static final int accent_material_light = 2131099675;
        @ColorRes
        public static final int artist_adapter_item_attention_count_text_color = 2131099676;
        @ColorRes
        public static final int background_artist_center_color = 2131099677;
        @ColorRes
        public static final int background_artist_end_color = 2131099678;
        @ColorRes
        public static final int background_artist_start_color = 2131099679;
        @ColorRes
        public static final int background_floating_material_dark = 2131099680;
        @ColorRes
        public static final int background_floating_material_light = 2131099681;
        @ColorRes
        public static final int background_main_center_color = 2131099682;
        @ColorRes
        public static final int background_main_end_color = 2131099683;
        @ColorRes
        public static final int background_main_start_color = 2131099684;
        @ColorRes
        public static final int background_material_dark = 2131099685;
        @ColorRes
        public static final int background_material_light = 2131099686;
        @ColorRes
        public static final int background_staff_area_top_layout_bg = 2131099687;
        @ColorRes
        public static final int background_staff_center_color = 2131099688;
        @ColorRes
        public static final int background_staff_end_color = 2131099689;
        @ColorRes
        public static final int background_staff_start_color = 2131099690;
        @ColorRes
        public static final int black = 2131099691;
        @ColorRes
        public static final int black_text = 2131099692;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099693;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099694;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099695;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099696;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099697;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099698;
        @ColorRes
        public static final int button_material_dark = 2131099699;
        @ColorRes
        public static final int button_material_light = 2131099700;
        /**
         * color colorAccent is 2131099701, while attr colorAccent is 2130968669. The first names a
         * color value and is read with getColor. The second names a theme attribute and is
         * resolved with Theme.resolveAttribute or obtainStyledAttributes. colorPrimary and
         * colorPrimaryDark have the same split, with color values 2131099702 and 2131099703.
         */
        @ColorRes
        public static final int colorAccent = 2131099701;
        @ColorRes
        public static final int colorPrimary = 2131099702;
        @ColorRes
        public static final int colorPrimaryDark = 2131099703;
        /**
         * color_00 (2131099704) and color_ff (2131099705) come after colorPrimaryDark (2131099703)
         * because '_' has a higher code than 'P'. They come before
         * design_bottom_navigation_shadow_color (2131099706) because 'c' precedes 'd'. Their names
         * are used as they stand; what they hold is fixed by the resource, not by this class.
         */
        @ColorRes
        public static final int color_00 = 2131099704;
        @ColorRes
        public static final int color_ff = 2131099705;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099706;
        @ColorRes
        public static final int design_error = 2131099707;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099708;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099709;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099710;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099711;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099712;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099713;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099714;
        @ColorRes
        public static final int design_snackbar_background_color = 2131099715;
        @ColorRes
        public static final int design_textinput_error_color_dark = 2131099716;
        @ColorRes
        public static final int design_textinput_error_color_light = 2131099717;
        @ColorRes
        public static final int design_tint_password_toggle = 2131099718;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099719;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099720;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099721;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099722;
        @ColorRes
        public static final int error_color_material = 2131099723;
        @ColorRes
        public static final int foreground_material_dark = 2131099724;
        @ColorRes
        public static final int foreground_material_light = 2131099725;
        @ColorRes
        public static final int gray = 2131099726;
        @ColorRes
        public static final int gray_bg = 2131099727;
        @ColorRes
        public static final int gray_deep = 2131099728;
        @ColorRes
        public static final int green_artist_area = 2131099729;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099730;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099731;
        @ColorRes
        public static final int kprogresshud_default_color = 2131099732;
        @ColorRes
        public static final int kprogresshud_grey_color = 2131099733;
        @ColorRes
        public static final int level_view_text_color = 2131099734;
        @ColorRes
        public static final int light_blue = 2131099735;
        @ColorRes
        public static final int main_span_message_count_text_color = 2131099736;
        @ColorRes
        public static final int main_span_message_text_color = 2131099737;
        /**
         * The material_grey_ colors sort as text: 100 (2131099743), 300 (2131099744), 50
         * (2131099745), 600, 800, 850, 900 (2131099749). So 50 falls between 300 and 600. Picking
         * a shade by its position in this list, or by offset from material_grey_100, gives a
         * different shade than the suffix suggests.
         */
        @ColorRes
        public static final int material_blue_grey_800 = 2131099738;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099739;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099740;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099741;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099742;
        @ColorRes
        public static final int material_grey_100 = 2131099743;
        @ColorRes
        public static final int material_grey_300 = 2131099744;
        @ColorRes
        public static final int material_grey_50 = 2131099745;
        @ColorRes
        public static final int material_grey_600 = 2131099746;
        @ColorRes
        public static final int material_grey_800 = 2131099747;
        @ColorRes
        public static final int material_grey_850 = 2131099748;
        @ColorRes
        public static final int material_grey_900 = 2131099749;
        @ColorRes
        public static final int notification_action_color_filter = 2131099750;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099751;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099752;
        @ColorRes
        public static final int play_panel_mask_end = 2131099753;
        @ColorRes
        public static final int play_panel_mask_start = 2131099754;
        @ColorRes
        public static final int play_title_mask = 2131099755;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099756;
        @ColorRes
        public static final int primary_dark_material_light = 2131099757;
        @ColorRes
        public static final int primary_material_dark = 2131099758;
        @ColorRes
        public static final int primary_material_light = 2131099759;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099760;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099761;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099762;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099763;
        @ColorRes
        public static final int ripple_material_dark = 2131099764;
        @ColorRes
        public static final int ripple_material_light = 2131099765;
        @ColorRes
        public static final int round_corner_progress_bar_background_default = 2131099766;
        @ColorRes
        public static final int round_corner_progress_bar_progress_default = 2131099767;
        @ColorRes
        public static final int round_corner_progress_bar_secondary_progress_default = 2131099768;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099769;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099770;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099771;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099772;
        @ColorRes
        public static final int staff_value_free_bg_color = 2131099773;
        @ColorRes
        public static final int staff_value_vip_bg_color = 2131099774;
        /**
         * staffview_bg_color_blue, _green, _red and _yellow hold 2131099775 to 2131099778 in
         * alphabetical order. The two staff_value_ colors just before them (2131099773 and
         * 2131099774) are separate entries. A caller that cycles through background colors should
         * keep its own array of these constants, not add an index to 2131099775.
         */
        @ColorRes
        public static final int staffview_bg_color_blue = 2131099775;
        @ColorRes
        public static final int staffview_bg_color_green = 2131099776;
        @ColorRes
        public static final int staffview_bg_color_red = 2131099777;
        @ColorRes
        public static final int staffview_bg_color_yellow = 2131099778;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099779;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099780;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099781;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099782;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099783;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099784;
        @ColorRes
        public static final int textColorPrimary = 2131099785;
        @ColorRes
        public static final int toolbar_shadow_end_color = 2131099786;
        @ColorRes
        public static final int tooltip_background_dark = 2131099787;
        @ColorRes
        public static final int tooltip_background_light = 2131099788;
        @ColorRes
        public static final int user_info_banding_view_bg_color = 2131099789;
        /**
         * water_fall_left_nor, water_fall_left_sel, water_fall_right_nor and water_fall_right_sel
         * hold 2131099790 to 2131099793. Side and state appear in that order because "left" sorts
         * before "right" and "nor" before "sel". As with any color id, the ARGB value comes from
         * getColor, not from these numbers.
         */
        @ColorRes
        public static final int water_fall_left_nor = 2131099790;
        @ColorRes
        public static final int water_fall_left_sel = 2131099791;
        @ColorRes
        public static final int water_fall_right_nor = 2131099792;
        @ColorRes
        public static final int water_fall_right_sel = 2131099793;
        /**
         * white (2131099794) precedes windowBackground (2131099795) because 'h' sorts before 'i'.
         * windowBackground is the last and highest color id. A color id is valid only for
         * ContextCompat.getColor or getColorStateList. Used as a drawable id, it would search a
         * different resource table.
         */
        @ColorRes
        public static final int white = 2131099794;
        @ColorRes
        public static final int windowBackground = 2131099795;
    }

    /**
     * Boolean ids: 5 entries from 2131034113 to 2131034117. Resources.getBoolean(int) returns the
     * stored value for the current configuration. The constant itself is an int, so writing if
     * (R2.bool.abc_action_bar_embed_tabs) does not compile. The value must be fetched. A qualifier
     * can flip it, for example by screen size, so a cached result has to be refreshed after a
     * configuration change.
     */
    public final static class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034114;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034115;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034116;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034117;
    }

    /**
     * Theme attribute ids: 438 entries from 2130968577 to 2130969014. An attr id is a key, not a
     * value. Theme.resolveAttribute(id, typedValue, true) fills a TypedValue and returns false
     * when the theme defines nothing for it. Context.obtainStyledAttributes expects its int[] of
     * attr ids sorted ascending. Because the values here rise with name order, an array listed in
     * declaration order already meets that rule.
     */
    public final static class attr {
        /**
         * First attr, actionBarDivider, at 2130968577. An array built as
         * {R2.attr.actionBarDivider, R2.attr.actionBarItemBackground} holds 2130968577 and
         * 2130968578 in ascending order. The TypedArray returned by obtainStyledAttributes then
         * holds them at indices 0 and 1. Call recycle() on that TypedArray when done, and do not
         * read from it afterwards.
         */
        @AttrRes
        public static final int actionBarDivider = 2130968577;
        @AttrRes
        public static final int actionBarItemBackground = 2130968578;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968579;
        @AttrRes
        public static final int actionBarSize = 2130968580;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968581;
        @AttrRes
        public static final int actionBarStyle = 2130968582;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968583;
        @AttrRes
        public static final int actionBarTabStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968585;
        @AttrRes
        public static final int actionBarTheme = 2130968586;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968587;
        @AttrRes
        public static final int actionButtonStyle = 2130968588;
        @AttrRes
        public static final int actionDropDownStyle = 2130968589;
        @AttrRes
        public static final int actionLayout = 2130968590;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968591;
        @AttrRes
        public static final int actionMenuTextColor = 2130968592;
        @AttrRes
        public static final int actionModeBackground = 2130968593;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968594;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968595;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968596;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968597;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968598;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968599;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968600;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968601;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968602;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968603;
        @AttrRes
        public static final int actionModeStyle = 2130968604;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968605;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968606;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968607;
        @AttrRes
        public static final int actionProviderClass = 2130968608;
        @AttrRes
        public static final int actionViewClass = 2130968609;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968610;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968611;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968612;
        @AttrRes
        public static final int alertDialogStyle = 2130968613;
        @AttrRes
        public static final int alertDialogTheme = 2130968614;
        @AttrRes
        public static final int alignmentMode = 2130968615;
        @AttrRes
        public static final int allowStacking = 2130968616;
        @AttrRes
        public static final int alpha = 2130968617;
        @AttrRes
        public static final int alphabeticModifiers = 2130968618;
        @AttrRes
        public static final int arrowHeadLength = 2130968619;
        @AttrRes
        public static final int arrowShaftLength = 2130968620;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968621;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968622;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968623;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968624;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968625;
        @AttrRes
        public static final int autoSizeTextType = 2130968626;
        @AttrRes
        public static final int axisColor = 2130968627;
        @AttrRes
        public static final int axisWidth = 2130968628;
        @AttrRes
        public static final int background = 2130968629;
        @AttrRes
        public static final int backgroundSplit = 2130968630;
        @AttrRes
        public static final int backgroundStacked = 2130968631;
        @AttrRes
        public static final int backgroundTint = 2130968632;
        @AttrRes
        public static final int backgroundTintMode = 2130968633;
        @AttrRes
        public static final int barLength = 2130968634;
        @AttrRes
        public static final int barWidth = 2130968635;
        @AttrRes
        public static final int behavior_autoHide = 2130968636;
        @AttrRes
        public static final int behavior_hideable = 2130968637;
        @AttrRes
        public static final int behavior_overlapTop = 2130968638;
        @AttrRes
        public static final int behavior_peekHeight = 2130968639;
        @AttrRes
        public static final int behavior_skipCollapsed = 2130968640;
        @AttrRes
        public static final int borderWidth = 2130968641;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968642;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130968643;
        @AttrRes
        public static final int bottomSheetStyle = 2130968644;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968645;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968646;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968647;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968648;
        @AttrRes
        public static final int buttonBarStyle = 2130968649;
        @AttrRes
        public static final int buttonGravity = 2130968650;
        @AttrRes
        public static final int buttonIconDimen = 2130968651;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968652;
        @AttrRes
        public static final int buttonStyle = 2130968653;
        @AttrRes
        public static final int buttonStyleSmall = 2130968654;
        @AttrRes
        public static final int buttonTint = 2130968655;
        @AttrRes
        public static final int buttonTintMode = 2130968656;
        @AttrRes
        public static final int centerOffsetX = 2130968657;
        @AttrRes
        public static final int centerOffsetY = 2130968658;
        @AttrRes
        public static final int checkboxStyle = 2130968659;
        @AttrRes
        public static final int checked = 2130968660;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968661;
        @AttrRes
        public static final int closeIcon = 2130968662;
        @AttrRes
        public static final int closeItemLayout = 2130968663;
        @AttrRes
        public static final int collapseContentDescription = 2130968664;
        @AttrRes
        public static final int collapseIcon = 2130968665;
        @AttrRes
        public static final int collapsedTitleGravity = 2130968666;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130968667;
        /**
         * R2.attr.color is an int field with value 2130968668. R2.color is the nested class of
         * color ids. They are different things that share a name, and the qualifier in front
         * decides which one Java refers to. Inside code that imports the nested class color, a
         * bare color.x still means that class, so write R2.attr.color for the attr to avoid
         * confusion.
         */
        @AttrRes
        public static final int color = 2130968668;
        @AttrRes
        public static final int colorAccent = 2130968669;
        @AttrRes
        public static final int colorBackgroundFloating = 2130968670;
        @AttrRes
        public static final int colorButtonNormal = 2130968671;
        @AttrRes
        public static final int colorControlActivated = 2130968672;
        @AttrRes
        public static final int colorControlHighlight = 2130968673;
        @AttrRes
        public static final int colorControlNormal = 2130968674;
        @AttrRes
        public static final int colorError = 2130968675;
        /**
         * attr colorPrimary is 2130968676, while color colorPrimary is 2131099702. Resolving the
         * attr through the current theme gives whatever color that theme assigns. Reading the
         * color id gives the fixed resource value. The two can differ, so code meant to follow the
         * theme must use the attr path.
         */
        @AttrRes
        public static final int colorPrimary = 2130968676;
        @AttrRes
        public static final int colorPrimaryDark = 2130968677;
        @AttrRes
        public static final int colorSwitchThumbNormal = 2130968678;
        @AttrRes
        public static final int columnCount = 2130968679;
        @AttrRes
        public static final int columnOrderPreserved = 2130968680;
        @AttrRes
        public static final int commitIcon = 2130968681;
        @AttrRes
        public static final int contentDescription = 2130968682;
        @AttrRes
        public static final int contentInsetEnd = 2130968683;
        @AttrRes
        public static final int contentInsetEndWithActions = 2130968684;
        @AttrRes
        public static final int contentInsetLeft = 2130968685;
        @AttrRes
        public static final int contentInsetRight = 2130968686;
        @AttrRes
        public static final int contentInsetStart = 2130968687;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 2130968688;
        @AttrRes
        public static final int contentScrim = 2130968689;
        @AttrRes
        public static final int contentViewId = 2130968690;
        @AttrRes
        public static final int controlBackground = 2130968691;
        @AttrRes
        public static final int coordinatorLayoutStyle = 2130968692;
        @AttrRes
        public static final int counterEnabled = 2130968693;
        @AttrRes
        public static final int counterMaxLength = 2130968694;
        @AttrRes
        public static final int counterOverflowTextAppearance = 2130968695;
        @AttrRes
        public static final int counterTextAppearance = 2130968696;
        @AttrRes
        public static final int customNavigationLayout = 2130968697;
        @AttrRes
        public static final int defaultMode = 2130968698;
        @AttrRes
        public static final int defaultQueryHint = 2130968699;
        @AttrRes
        public static final int detailGap = 2130968700;
        @AttrRes
        public static final int dialogPreferredPadding = 2130968701;
        @AttrRes
        public static final int dialogTheme = 2130968702;
        @AttrRes
        public static final int displayOptions = 2130968703;
        @AttrRes
        public static final int divider = 2130968704;
        @AttrRes
        public static final int dividerHorizontal = 2130968705;
        @AttrRes
        public static final int dividerPadding = 2130968706;
        @AttrRes
        public static final int dividerVertical = 2130968707;
        @AttrRes
        public static final int drawableOff = 2130968708;
        @AttrRes
        public static final int drawableOn = 2130968709;
        @AttrRes
        public static final int drawableSize = 2130968710;
        @AttrRes
        public static final int drawerArrowStyle = 2130968711;
        @AttrRes
        public static final int dropDownListViewStyle = 2130968712;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130968713;
        @AttrRes
        public static final int editTextBackground = 2130968714;
        @AttrRes
        public static final int editTextColor = 2130968715;
        @AttrRes
        public static final int editTextStyle = 2130968716;
        @AttrRes
        public static final int elevation = 2130968717;
        @AttrRes
        public static final int errorEnabled = 2130968718;
        @AttrRes
        public static final int errorTextAppearance = 2130968719;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130968720;
        @AttrRes
        public static final int expanded = 2130968721;
        @AttrRes
        public static final int expandedTitleGravity = 2130968722;
        @AttrRes
        public static final int expandedTitleMargin = 2130968723;
        @AttrRes
        public static final int expandedTitleMarginBottom = 2130968724;
        @AttrRes
        public static final int expandedTitleMarginEnd = 2130968725;
        @AttrRes
        public static final int expandedTitleMarginStart = 2130968726;
        @AttrRes
        public static final int expandedTitleMarginTop = 2130968727;
        @AttrRes
        public static final int expandedTitleTextAppearance = 2130968728;
        @AttrRes
        public static final int fabCustomSize = 2130968729;
        @AttrRes
        public static final int fabSize = 2130968730;
        @AttrRes
        public static final int fastScrollEnabled = 2130968731;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 2130968732;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 2130968733;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 2130968734;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 2130968735;
        @AttrRes
        public static final int floatTextColor = 2130968736;
        @AttrRes
        public static final int floatTextSize = 2130968737;
        @AttrRes
        public static final int floatViewHeight = 2130968738;
        @AttrRes
        public static final int floatViewWidth = 2130968739;
        @AttrRes
        public static final int font = 2130968740;
        @AttrRes
        public static final int fontFamily = 2130968741;
        @AttrRes
        public static final int fontProviderAuthority = 2130968742;
        @AttrRes
        public static final int fontProviderCerts = 2130968743;
        @AttrRes
        public static final int fontProviderFetchStrategy = 2130968744;
        @AttrRes
        public static final int fontProviderFetchTimeout = 2130968745;
        @AttrRes
        public static final int fontProviderPackage = 2130968746;
        @AttrRes
        public static final int fontProviderQuery = 2130968747;
        @AttrRes
        public static final int fontStyle = 2130968748;
        @AttrRes
        public static final int fontWeight = 2130968749;
        @AttrRes
        public static final int foregroundInsidePadding = 2130968750;
        @AttrRes
        public static final int gapBetweenBars = 2130968751;
        @AttrRes
        public static final int goIcon = 2130968752;
        @AttrRes
        public static final int headerLayout = 2130968753;
        @AttrRes
        public static final int height = 2130968754;
        @AttrRes
        public static final int hideOnContentScroll = 2130968755;
        @AttrRes
        public static final int hintAnimationEnabled = 2130968756;
        @AttrRes
        public static final int hintEnabled = 2130968757;
        @AttrRes
        public static final int hintTextAppearance = 2130968758;
        @AttrRes
        public static final int homeAsUpIndicator = 2130968759;
        @AttrRes
        public static final int homeLayout = 2130968760;
        /**
         * attr icon is 2130968761, and id icon is 2131492982. Looking up a view with the attr
         * constant, or reading a styled attribute with the id constant, compiles but targets the
         * wrong table. The view lookup returns null, and the styled read falls back to the default
         * passed in.
         */
        @AttrRes
        public static final int icon = 2130968761;
        @AttrRes
        public static final int iconTint = 2130968762;
        @AttrRes
        public static final int iconTintMode = 2130968763;
        @AttrRes
        public static final int iconifiedByDefault = 2130968764;
        @AttrRes
        public static final int imageButtonStyle = 2130968765;
        @AttrRes
        public static final int indeterminateDrawable = 2130968766;
        @AttrRes
        public static final int indeterminateProgressStyle = 2130968767;
        @AttrRes
        public static final int indicator = 2130968768;
        @AttrRes
        public static final int indicator_color = 2130968769;
        @AttrRes
        public static final int initialActivityCount = 2130968770;
        @AttrRes
        public static final int innerOffset = 2130968771;
        @AttrRes
        public static final int insetForeground = 2130968772;
        @AttrRes
        public static final int isLightTheme = 2130968773;
        @AttrRes
        public static final int itemBackground = 2130968774;
        @AttrRes
        public static final int itemIconTint = 2130968775;
        @AttrRes
        public static final int itemPadding = 2130968776;
        @AttrRes
        public static final int itemTextAppearance = 2130968777;
        @AttrRes
        public static final int itemTextColor = 2130968778;
        @AttrRes
        public static final int keylines = 2130968779;
        @AttrRes
        public static final int layout = 2130968780;
        @AttrRes
        public static final int layoutManager = 2130968781;
        @AttrRes
        public static final int layout_anchor = 2130968782;
        @AttrRes
        public static final int layout_anchorGravity = 2130968783;
        @AttrRes
        public static final int layout_behavior = 2130968784;
        @AttrRes
        public static final int layout_collapseMode = 2130968785;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 2130968786;
        @AttrRes
        public static final int layout_column = 2130968787;
        @AttrRes
        public static final int layout_columnSpan = 2130968788;
        @AttrRes
        public static final int layout_columnWeight = 2130968789;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 2130968790;
        @AttrRes
        public static final int layout_gravity = 2130968791;
        @AttrRes
        public static final int layout_insetEdge = 2130968792;
        @AttrRes
        public static final int layout_keyline = 2130968793;
        @AttrRes
        public static final int layout_row = 2130968794;
        @AttrRes
        public static final int layout_rowSpan = 2130968795;
        @AttrRes
        public static final int layout_rowWeight = 2130968796;
        @AttrRes
        public static final int layout_scrollFlags = 2130968797;
        @AttrRes
        public static final int layout_scrollInterpolator = 2130968798;
        @AttrRes
        public static final int leftSrc = 2130968799;
        @AttrRes
        public static final int leftTxt = 2130968800;
        @AttrRes
        public static final int leftViewId = 2130968801;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130968802;
        @AttrRes
        public static final int listDividerAlertDialog = 2130968803;
        @AttrRes
        public static final int listItemLayout = 2130968804;
        @AttrRes
        public static final int listLayout = 2130968805;
        @AttrRes
        public static final int listMenuViewStyle = 2130968806;
        @AttrRes
        public static final int listPopupWindowStyle = 2130968807;
        @AttrRes
        public static final int listPreferredItemHeight = 2130968808;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130968809;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130968810;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130968811;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130968812;
        @AttrRes
        public static final int logo = 2130968813;
        @AttrRes
        public static final int logoDescription = 2130968814;
        /**
         * attr max is 2130968815 and attr progress is 2130968853, so {R2.attr.max,
         * R2.attr.progress} is already ascending. After obtainStyledAttributes, getInt(0, def)
         * reads max and getInt(1, def) reads progress. Reversing the array would break the
         * ascending rule, even though the indices would still follow the array order.
         */
        @AttrRes
        public static final int max = 2130968815;
        @AttrRes
        public static final int maxActionInlineWidth = 2130968816;
        @AttrRes
        public static final int maxButtonHeight = 2130968817;
        @AttrRes
        public static final int measureWithLargestChild = 2130968818;
        @AttrRes
        public static final int menu = 2130968819;
        @AttrRes
        public static final int modeDrawables = 2130968820;
        @AttrRes
        public static final int modeNames = 2130968821;
        @AttrRes
        public static final int modeTextColor = 2130968822;
        @AttrRes
        public static final int modeTextSize = 2130968823;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130968824;
        @AttrRes
        public static final int navigationContentDescription = 2130968825;
        @AttrRes
        public static final int navigationIcon = 2130968826;
        @AttrRes
        public static final int navigationMode = 2130968827;
        @AttrRes
        public static final int numericModifiers = 2130968828;
        @AttrRes
        public static final int orientation = 2130968829;
        @AttrRes
        public static final int outerOffset = 2130968830;
        @AttrRes
        public static final int overlapAnchor = 2130968831;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968832;
        @AttrRes
        public static final int paddingEnd = 2130968833;
        @AttrRes
        public static final int paddingStart = 2130968834;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968835;
        @AttrRes
        public static final int paddingX = 2130968836;
        @AttrRes
        public static final int paddingY = 2130968837;
        @AttrRes
        public static final int pageSize = 2130968838;
        @AttrRes
        public static final int panelBackground = 2130968839;
        @AttrRes
        public static final int panelMenuListTheme = 2130968840;
        @AttrRes
        public static final int panelMenuListWidth = 2130968841;
        @AttrRes
        public static final int passwordToggleContentDescription = 2130968842;
        @AttrRes
        public static final int passwordToggleDrawable = 2130968843;
        @AttrRes
        public static final int passwordToggleEnabled = 2130968844;
        @AttrRes
        public static final int passwordToggleTint = 2130968845;
        @AttrRes
        public static final int passwordToggleTintMode = 2130968846;
        @AttrRes
        public static final int popupMenuStyle = 2130968847;
        @AttrRes
        public static final int popupTheme = 2130968848;
        @AttrRes
        public static final int popupWindowStyle = 2130968849;
        @AttrRes
        public static final int preserveIconSpacing = 2130968850;
        @AttrRes
        public static final int pressedTranslationZ = 2130968851;
        @AttrRes
        public static final int primacyColor = 2130968852;
        @AttrRes
        public static final int progress = 2130968853;
        @AttrRes
        public static final int progressBarPadding = 2130968854;
        @AttrRes
        public static final int progressBarStyle = 2130968855;
        @AttrRes
        public static final int progressLayoutBackground = 2130968856;
        @AttrRes
        public static final int progressViewHeight = 2130968857;
        @AttrRes
        public static final int progressViewWidth = 2130968858;
        @AttrRes
        public static final int progressWidth = 2130968859;
        @AttrRes
        public static final int queryBackground = 2130968860;
        @AttrRes
        public static final int queryHint = 2130968861;
        @AttrRes
        public static final int radioButtonStyle = 2130968862;
        @AttrRes
        public static final int radius = 2130968863;
        @AttrRes
        public static final int ratingBarStyle = 2130968864;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130968865;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130968866;
        /**
         * Twenty-three attrs beginning with rc run from rcBackgroundColor (2130968867) to
         * rcTextProgressSize (2130968889). Their spelling fixes the order: for instance
         * rcIconPadding precedes rcIconPaddingBottom as its prefix. An int[] for
         * obtainStyledAttributes may take any subset of them, as long as the chosen entries stay
         * in this ascending order.
         */
        @AttrRes
        public static final int rcBackgroundColor = 2130968867;
        @AttrRes
        public static final int rcBackgroundPadding = 2130968868;
        @AttrRes
        public static final int rcIconBackgroundColor = 2130968869;
        @AttrRes
        public static final int rcIconHeight = 2130968870;
        @AttrRes
        public static final int rcIconPadding = 2130968871;
        @AttrRes
        public static final int rcIconPaddingBottom = 2130968872;
        @AttrRes
        public static final int rcIconPaddingLeft = 2130968873;
        @AttrRes
        public static final int rcIconPaddingRight = 2130968874;
        @AttrRes
        public static final int rcIconPaddingTop = 2130968875;
        @AttrRes
        public static final int rcIconSize = 2130968876;
        @AttrRes
        public static final int rcIconSrc = 2130968877;
        @AttrRes
        public static final int rcIconWidth = 2130968878;
        @AttrRes
        public static final int rcMax = 2130968879;
        @AttrRes
        public static final int rcProgress = 2130968880;
        @AttrRes
        public static final int rcProgressColor = 2130968881;
        @AttrRes
        public static final int rcRadius = 2130968882;
        @AttrRes
        public static final int rcReverse = 2130968883;
        @AttrRes
        public static final int rcSecondaryProgress = 2130968884;
        @AttrRes
        public static final int rcSecondaryProgressColor = 2130968885;
        @AttrRes
        public static final int rcTextProgress = 2130968886;
        @AttrRes
        public static final int rcTextProgressColor = 2130968887;
        @AttrRes
        public static final int rcTextProgressMargin = 2130968888;
        @AttrRes
        public static final int rcTextProgressSize = 2130968889;
        @AttrRes
        public static final int reverseLayout = 2130968890;
        @AttrRes
        public static final int rightSrc = 2130968891;
        @AttrRes
        public static final int rightTxt = 2130968892;
        @AttrRes
        public static final int rightViewId = 2130968893;
        @AttrRes
        public static final int rippleColor = 2130968894;
        @AttrRes
        public static final int rowCount = 2130968895;
        @AttrRes
        public static final int rowOrderPreserved = 2130968896;
        @AttrRes
        public static final int scrimAnimationDuration = 2130968897;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130968898;
        @AttrRes
        public static final int searchHintIcon = 2130968899;
        @AttrRes
        public static final int searchIcon = 2130968900;
        @AttrRes
        public static final int searchViewStyle = 2130968901;
        @AttrRes
        public static final int secondaryColor = 2130968902;
        @AttrRes
        public static final int seekBarStyle = 2130968903;
        @AttrRes
        public static final int selectableItemBackground = 2130968904;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130968905;
        @AttrRes
        public static final int showAsAction = 2130968906;
        @AttrRes
        public static final int showBg = 2130968907;
        @AttrRes
        public static final int showDividers = 2130968908;
        @AttrRes
        public static final int showText = 2130968909;
        @AttrRes
        public static final int showTitle = 2130968910;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130968911;
        @AttrRes
        public static final int spanCount = 2130968912;
        @AttrRes
        public static final int spinBars = 2130968913;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130968914;
        @AttrRes
        public static final int spinnerStyle = 2130968915;
        @AttrRes
        public static final int splitTrack = 2130968916;
        @AttrRes
        public static final int srcCompat = 2130968917;
        @AttrRes
        public static final int stackFromEnd = 2130968918;
        @AttrRes
        public static final int startAngle = 2130968919;
        @AttrRes
        public static final int state_above_anchor = 2130968920;
        @AttrRes
        public static final int state_collapsed = 2130968921;
        @AttrRes
        public static final int state_collapsible = 2130968922;
        @AttrRes
        public static final int statusBarBackground = 2130968923;
        @AttrRes
        public static final int statusBarScrim = 2130968924;
        @AttrRes
        public static final int subMenuArrow = 2130968925;
        @AttrRes
        public static final int submitBackground = 2130968926;
        @AttrRes
        public static final int subtitle = 2130968927;
        @AttrRes
        public static final int subtitleTextAppearance = 2130968928;
        @AttrRes
        public static final int subtitleTextColor = 2130968929;
        @AttrRes
        public static final int subtitleTextStyle = 2130968930;
        @AttrRes
        public static final int suggestionRowLayout = 2130968931;
        @AttrRes
        public static final int switchMinWidth = 2130968932;
        @AttrRes
        public static final int switchPadding = 2130968933;
        @AttrRes
        public static final int switchStyle = 2130968934;
        @AttrRes
        public static final int switchTextAppearance = 2130968935;
        @AttrRes
        public static final int tabBackground = 2130968936;
        @AttrRes
        public static final int tabContentStart = 2130968937;
        @AttrRes
        public static final int tabGravity = 2130968938;
        @AttrRes
        public static final int tabIndicatorColor = 2130968939;
        @AttrRes
        public static final int tabIndicatorHeight = 2130968940;
        @AttrRes
        public static final int tabMaxWidth = 2130968941;
        @AttrRes
        public static final int tabMinWidth = 2130968942;
        @AttrRes
        public static final int tabMode = 2130968943;
        @AttrRes
        public static final int tabPadding = 2130968944;
        @AttrRes
        public static final int tabPaddingBottom = 2130968945;
        @AttrRes
        public static final int tabPaddingEnd = 2130968946;
        @AttrRes
        public static final int tabPaddingStart = 2130968947;
        @AttrRes
        public static final int tabPaddingTop = 2130968948;
        @AttrRes
        public static final int tabSelectedTextColor = 2130968949;
        @AttrRes
        public static final int tabTextAppearance = 2130968950;
        @AttrRes
        public static final int tabTextColor = 2130968951;
        @AttrRes
        public static final int text = 2130968952;
        @AttrRes
        public static final int textAllCaps = 2130968953;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130968954;
        @AttrRes
        public static final int textAppearanceListItem = 2130968955;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130968956;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130968957;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130968958;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130968959;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130968960;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130968961;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130968962;
        @AttrRes
        public static final int textColorError = 2130968963;
        @AttrRes
        public static final int textColorSearchUrl = 2130968964;
        @AttrRes
        public static final int theme = 2130968965;
        @AttrRes
        public static final int thickness = 2130968966;
        @AttrRes
        public static final int thumbTextPadding = 2130968967;
        @AttrRes
        public static final int thumbTint = 2130968968;
        @AttrRes
        public static final int thumbTintMode = 2130968969;
        /**
         * tib_drawable_off (2130968970) and tib_drawable_on (2130968971) are separate attrs from
         * drawableOff (2130968708) and drawableOn (2130968709). Reading one pair does not read the
         * other. A styled view that accepts both must request all four and pick one by its own
         * rule.
         */
        @AttrRes
        public static final int tib_drawable_off = 2130968970;
        @AttrRes
        public static final int tib_drawable_on = 2130968971;
        @AttrRes
        public static final int tickMark = 2130968972;
        @AttrRes
        public static final int tickMarkTint = 2130968973;
        @AttrRes
        public static final int tickMarkTintMode = 2130968974;
        @AttrRes
        public static final int tint = 2130968975;
        @AttrRes
        public static final int tintMode = 2130968976;
        @AttrRes
        public static final int title = 2130968977;
        @AttrRes
        public static final int titleEnabled = 2130968978;
        @AttrRes
        public static final int titleImg = 2130968979;
        @AttrRes
        public static final int titleMargin = 2130968980;
        @AttrRes
        public static final int titleMarginBottom = 2130968981;
        @AttrRes
        public static final int titleMarginEnd = 2130968982;
        @AttrRes
        public static final int titleMarginStart = 2130968983;
        @AttrRes
        public static final int titleMarginTop = 2130968984;
        @AttrRes
        public static final int titleMargins = 2130968985;
        @AttrRes
        public static final int titleTextAppearance = 2130968986;
        @AttrRes
        public static final int titleTextColor = 2130968987;
        @AttrRes
        public static final int titleTextStyle = 2130968988;
        @AttrRes
        public static final int toolbarId = 2130968989;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130968990;
        @AttrRes
        public static final int toolbarStyle = 2130968991;
        @AttrRes
        public static final int tooltipForegroundColor = 2130968992;
        @AttrRes
        public static final int tooltipFrameBackground = 2130968993;
        @AttrRes
        public static final int tooltipText = 2130968994;
        @AttrRes
        public static final int track = 2130968995;
        @AttrRes
        public static final int trackTint = 2130968996;
        @AttrRes
        public static final int trackTintMode = 2130968997;
        @AttrRes
        public static final int txtColor = 2130968998;
        /**
         * useCompatPadding (2130968999) and useDefaultMargins (2130969000) come before
         * use_controller (2130969001) and use_texture_view (2130969002), because 'C' and 'D' have
         * lower codes than '_'. An attr array that mixes them must still follow this numeric
         * order.
         */
        @AttrRes
        public static final int useCompatPadding = 2130968999;
        @AttrRes
        public static final int useDefaultMargins = 2130969000;
        @AttrRes
        public static final int use_controller = 2130969001;
        @AttrRes
        public static final int use_texture_view = 2130969002;
        @AttrRes
        public static final int viewInflaterClass = 2130969003;
        @AttrRes
        public static final int voiceIcon = 2130969004;
        @AttrRes
        public static final int windowActionBar = 2130969005;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969006;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969007;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969008;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969009;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969010;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969011;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969012;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969013;
        /**
         * Last attr, windowNoTitle, at 2130969014, the highest attr value. Every attr value in
         * this class is lower than the lowest array id below, 2130903041? No: the array ids are
         * lower, from 2130903041 to 2130903063. So values of different kinds cannot be told apart
         * by magnitude alone; the nested class and its annotation are what identify the kind.
         */
        @AttrRes
        public static final int windowNoTitle = 2130969014;
    }

    /**
     * Array ids: 23 entries from 2130903041 to 2130903063. Resources.getStringArray and
     * getIntArray return fresh Java arrays. obtainTypedArray returns a TypedArray that must be
     * recycled and whose getResourceId(index, default) returns the default when an element is not
     * a reference. The length comes from the resource, so index loops should use the returned
     * length rather than a fixed count.
     */
    public final static class array {
        @ArrayRes
        public static final int app_adaptive_small_width_values = 2130903041;
        /**
         * instruments_type is an array id (2130903042). The instrument_type_ entries are string
         * ids (2132082925 to 2132082940). The array's element order is set by its definition, not
         * by the alphabetical order of the strings. Pairing an element with a string must go
         * through whatever the array holds.
         */
        @ArrayRes
        public static final int instruments_type = 2130903042;
        /**
         * modes_hand_drawable, modes_hand_name, modes_score_drawable and modes_score_name hold
         * 2130903043 to 2130903046. When a caller reads a _drawable array and its matching _name
         * array side by side by index, their lengths must agree. An index valid in one and not in
         * the other throws ArrayIndexOutOfBoundsException.
         */
        @ArrayRes
        public static final int modes_hand_drawable = 2130903043;
        @ArrayRes
        public static final int modes_hand_name = 2130903044;
        @ArrayRes
        public static final int modes_score_drawable = 2130903045;
        @ArrayRes
        public static final int modes_score_name = 2130903046;
        /**
         * The seventeen type_ arrays run from type_bass (2130903047) to type_synth_pad
         * (2130903063), the last array id. They sort alphabetically like every other group.
         * Choosing one by adding an index to 2130903047 ties the caller to this exact set of
         * names; listing the constants explicitly does not.
         */
        @ArrayRes
        public static final int type_bass = 2130903047;
        @ArrayRes
        public static final int type_brass = 2130903048;
        @ArrayRes
        public static final int type_chromatic_percussion = 2130903049;
        @ArrayRes
        public static final int type_ensemble = 2130903050;
        @ArrayRes
        public static final int type_ethnic = 2130903051;
        @ArrayRes
        public static final int type_guitar = 2130903052;
        @ArrayRes
        public static final int type_organ = 2130903053;
        @ArrayRes
        public static final int type_percussion_notes = 2130903054;
        @ArrayRes
        public static final int type_percussive = 2130903055;
        @ArrayRes
        public static final int type_piano = 2130903056;
        @ArrayRes
        public static final int type_pipe = 2130903057;
        @ArrayRes
        public static final int type_reed = 2130903058;
        @ArrayRes
        public static final int type_sound_effects = 2130903059;
        @ArrayRes
        public static final int type_strings = 2130903060;
        @ArrayRes
        public static final int type_synth_effects = 2130903061;
        @ArrayRes
        public static final int type_synth_lead = 2130903062;
        @ArrayRes
        public static final int type_synth_pad = 2130903063;
    }
}
