#!/usr/bin/env python3
"""Writes the non-layout resources of src/main/res: public.xml (the first commit's ids),
ids, attrs/styleables, strings, colours, dimens, arrays, styles, drawables (PNG for art the
code shows, <shape> for layout-only art, selectors where state shows), mipmaps, anims,
fonts, raw and xml files.

Run after gen_layouts.py (it reads the layouts for the ids and resources they name).
Usage: python3 tools/res/gen_values.py
"""
import colorsys
import hashlib
import os
import re
import shutil
import struct
import sys
import zlib

sys.path.insert(0, os.path.dirname(__file__))
from fmt_args import analyse  # noqa: E402
from refs import refs  # noqa: E402
from rfiles import read_all  # noqa: E402

RES = os.path.join(os.path.dirname(__file__), '..', '..', 'src', 'main', 'res')
HEAD = '<?xml version="1.0" encoding="utf-8"?>\n'
FONT_BOLD = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'
FONT_REGULAR = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'

# --- names -------------------------------------------------------------------------------

ITEMS = read_all()
REFS = refs()


def pinned(t):
    return {n: v for f, ty, n, v in ITEMS if ty == t}


def styleable_attrs():
    """(group -> [attr names in index order]), (attr -> id) from the R styleables."""
    arrs = {n: v for f, t, n, v in ITEMS if t == 'styleable' and isinstance(v, list)}
    groups = {g: [None] * len(v) for g, v in arrs.items()}
    ids = {}
    for f, t, n, v in ITEMS:
        if t == 'styleable' and isinstance(v, int):
            g = max((a for a in arrs if n.startswith(a + '_')), key=len)
            an = n[len(g) + 1:]
            if an.startswith('android_'):
                an = 'android:' + an[len('android_'):]
            else:
                ids[an] = arrs[g][v]
            groups[g][v] = an
    return groups, ids


MOVED_TYPE = {'attr': 0x01, 'anim': 0x02}

# --- xml helpers ---------------------------------------------------------------------------

def write(path, text, binary=False):
    p = os.path.join(RES, path)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'wb' if binary else 'w', **({} if binary else {'encoding': 'utf-8'})) as f:
        f.write(text)


def resources(lines):
    return HEAD + '<resources>\n' + ''.join('    %s\n' % l for l in lines) + '</resources>\n'


def esc(s):
    return (s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'")
            .replace('"', '\\"').replace('@', '\\@').replace('?', '\\?'))


def words(name):
    s = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name).lower()
    t = ' '.join(p for p in s.split('_') if p)
    return (t[:1].upper() + t[1:]) if t else name


# --- colours -----------------------------------------------------------------------------

HEX = re.compile(r'(?:^|_)([0-9a-fA-F]{8}|[0-9a-fA-F]{6})$')

NAMED = {
    'accent': '#FF7A45', 'appPrimary': '#222222', 'appSecondary': '#888888',
    'appSecondaryVariant': '#B3B3B3', 'black': '#000000', 'colorBrand': '#3F7CFF',
    'colorCard': '#FFFFFF', 'colorCardVariant': '#F2F3F5', 'colorClickDisable': '#C8C8C8',
    'colorClickMask': '#1A000000', 'colorDivider': '#E5E5E5', 'colorFemale': '#FF6B9A',
    'colorIconOpen': '#2BB673', 'colorInputBg': '#F5F6F8', 'colorMale': '#3C8DFF',
    'colorMotion': '#8965D5', 'colorPrimary': '#3F7CFF', 'colorScreenMask': '#99000000',
    'colorShadow': '#33000000', 'colorSpanClick': '#1E6FFF', 'colorToast': '#CC000000',
    'colorVipHighlight': '#FFB300', 'colorVipPrimary': '#7A4B00', 'colorWarning': '#F04438',
    'colorWhite': '#FFFFFF', 'colorWindow': '#F7F8FA', 'color_black': '#000000',
    'color_transparent': '#00000000', 'color_white': '#FFFFFF', 'primary': '#3F7CFF',
    'text_primary': '#222222', 'trackRecordLeave': '#F19B38',
    'trackRecordSelectedBackground': '#E8F0FF', 'track_dotted_line': '#9AA4B2',
    'transparent': '#00000000', 'white': '#FFFFFF', 'colorPrimaryDark': '#2F5FCC',
    # placeholders used by the generated layouts
    'ph_root_bg': '#FFFFFF', 'ph_view': '#D0D5DD',
    # states of the placeholder selectors
    'ph_state_checked': '#2BB673', 'ph_state_selected': '#3F7CFF',
    'ph_state_pressed': '#8965D5', 'ph_state_disabled': '#C8C8C8', 'ph_state_normal': '#F19B38',
}

# colour state lists: state -> colour, in <selector> order
STATE_ORDER = [('state_enabled', 'false', 'ph_state_disabled'),
               ('state_checked', 'true', 'ph_state_checked'),
               ('state_selected', 'true', 'ph_state_selected'),
               ('state_pressed', 'true', 'ph_state_pressed')]


def hue_colour(name, sat=0.55, val=0.80):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16) / float(0xFFFFFF)
    low = re.search(r'un_?(checked|select|sel)|disable|_off|gray|grey|_no_|not_vip', name)
    if low:
        sat, val = 0.12, 0.72
    r, g, b = colorsys.hsv_to_rgb(h, sat, val)
    return int(r * 255), int(g * 255), int(b * 255)


def colour_value(name):
    if name in NAMED:
        return NAMED[name]
    m = HEX.search(name)
    if m:
        return '#' + m.group(1).upper()
    r, g, b = hue_colour(name)
    return '#%02X%02X%02X' % (r, g, b)


# --- PNG -----------------------------------------------------------------------------------

def png(rgb, size=96):
    r, g, b = rgb
    raw = b''.join(b'\x00' + bytes((r, g, b)) * size for _ in range(size))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xFFFFFFFF)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def shape_xml(colour, size=True):
    s = ('\n    <size android:width="48dp" android:height="48dp" />' if size else '')
    return (HEAD + '<shape xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    <solid android:color="%s" />%s\n</shape>\n' % (colour, s))


def state_selector_drawable(name):
    items = []
    for attr, val, col in STATE_ORDER:
        items.append('    <item android:%s="%s">\n        <shape>\n'
                     '            <solid android:color="@color/%s" />\n'
                     '            <size android:width="48dp" android:height="48dp" />\n'
                     '        </shape>\n    </item>\n' % (attr, val, col))
    items.append('    <item>\n        <shape>\n            <solid android:color="%s" />\n'
                 '            <size android:width="48dp" android:height="48dp" />\n'
                 '        </shape>\n    </item>\n' % colour_value(name))
    return (HEAD + '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            + ''.join(items) + '</selector>\n')


def state_selector_colour(name):
    items = ''.join('    <item android:color="@color/%s" android:%s="%s" />\n' % (c, a, v)
                    for a, v, c in STATE_ORDER)
    items += '    <item android:color="%s" />\n' % colour_value(name)
    return (HEAD + '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            + items + '</selector>\n')


# --- attrs / styleables ----------------------------------------------------------------------

def attr_format(name):
    n = name
    fixed = {
        'borderWidth': 'dimension', 'maxHeight': 'dimension', 'clickable': 'boolean',
        'layoutRatio': 'string', 'targetText': 'string', 'fromSource': 'string',
        'addMoreType': 'integer', 'indicatorStyle': 'integer', 'hl_angle': 'integer',
        'hl_shapeMode': 'integer', 'hl_bindTextView': 'reference', 'yl_image': 'reference',
        'yl_textGradientOrientation': 'integer', 'sb_effect_duration': 'integer',
        # kyleduo SwitchButton (same formats as the library declares)
        'kswThumbDrawable': 'reference', 'kswBackDrawable': 'reference',
        'kswThumbColor': 'color|reference', 'kswBackColor': 'color|reference',
        'kswTintColor': 'color|reference', 'kswFadeBack': 'boolean',
        'kswThumbRangeRatio': 'float', 'kswAnimationDuration': 'integer',
        'kswTextOn': 'string', 'kswTextOff': 'string', 'kswTextThumbInset': 'dimension',
        'kswTextExtra': 'dimension', 'kswTextAdjust': 'dimension',
        # IndicatorSeekBar
        'isb_max': 'float', 'isb_min': 'float', 'isb_progress': 'float',
        'isb_ticks_count': 'integer', 'isb_show_tick_marks_type': 'integer',
        'isb_tick_texts_typeface': 'integer', 'isb_show_indicator': 'integer',
        'isb_tick_texts_array': 'reference', 'isb_tick_marks_drawable': 'reference',
        'isb_thumb_drawable': 'reference', 'isb_indicator_content_layout': 'reference',
        'isb_indicator_top_content_layout': 'reference',
        'isb_tick_marks_color': 'color|reference', 'isb_tick_texts_color': 'color|reference',
        'isb_thumb_color': 'color|reference',
        # fastkit
        'mc_rippleMask': 'reference', 'mc_contentRes': 'reference',
        'mc_contentResState': 'reference', 'mc_contentResDisable': 'reference',
        'mc_textGradientColor': 'string', 'mc_textGradientPosition': 'string',
        'hl_layoutBackground': 'reference|color', 'hl_layoutBackground_true': 'reference|color',
        'hl_layoutBackground_clickFalse': 'reference|color',
    }
    if n in fixed:
        return fixed[n]
    base = re.sub(r'_(state|disable)$', '', n)
    if base not in ('mc', 'hl', 'sl', 'yl'):
        n = base  # mc_radius_state reads like mc_radius
    if n.startswith('kswThumbMargin') or n in ('kswThumbWidth', 'kswThumbHeight',
                                                'kswThumbRadius', 'kswBackRadius'):
        return 'dimension|reference'
    if re.search(r'cornerSize', n):
        return 'dimension|fraction'
    if re.search(r'(gradientCenter[XY])', n):
        return 'float'
    if re.search(r'Weight|Type|Orientation|renderMode|cornerFamily|gradientType', n):
        return 'integer'
    if re.search(r'[Cc]olou?r', n):
        return 'color'
    if re.search(r'(visible|Visible|[Ee]nable|checked|_check$|Hidden|Symmetry|effect|show_|_r2l|'
                 r'smoothly|draggable|padding|seekable|rounded_corners|_hide|auto$|value_float|'
                 r'Rounded|Ripple|selected|disable|FollowContent|autoInset|showGif|'
                 r'shadowEnable)', n):
        return 'boolean'
    if re.search(r'(title|desc|content|text|_text_true|Text)$', n) and 'size' not in n.lower():
        return 'string'
    return 'dimension'


FASTKIT_STYLEABLES = {
    # from the obtainStyledAttributes calls in src/main/java/com/mc/fastkit
    'FilterImageView': ['mc_filterColor'],
    'ShapedTextView': ['mc_textGradientColor', 'mc_textGradientPosition', 'mc_textGradientOrientation'],
    'ShapedEditText': ['android:focusableInTouchMode', 'mc_textGradientColor',
                       'mc_textGradientPosition', 'mc_textGradientOrientation'],
}


def fastkit_groups():
    groups = {g: list(a) for g, a in FASTKIT_STYLEABLES.items()}
    for n in REFS['styleable']:
        m = re.match(r'(FilterImageView|ShadowView|ShapedButton|ShapedTextView|ShapedEditText|'
                     r'ShapedView)_(.+)$', n)
        if m:
            a = m.group(2)
            if a.startswith('android_'):
                a = 'android:' + a[8:]
            lst = groups.setdefault(m.group(1), [])
            if a not in lst:
                lst.append(a)
    # ShapedViewDelegate reads ShapedButton_mc_renderMode from the ShapedView array: with the
    # same attrs in the same order, both indexes name the same attr.
    shaped = groups.setdefault('ShapedView', [])
    for a in groups.get('ShapedButton', []):
        if a not in shaped:
            shaped.append(a)
    groups['ShapedButton'] = list(shaped)
    return groups


# --- main ------------------------------------------------------------------------------------

def main():
    layouts_dir = os.path.join(RES, 'layout')
    layout_text = ''.join(open(os.path.join(layouts_dir, f), encoding='utf-8').read()
                          for f in sorted(os.listdir(layouts_dir)))

    for d in ('anim', 'drawable', 'drawable-xhdpi', 'mipmap-xhdpi', 'color', 'font', 'raw', 'xml'):
        p = os.path.join(RES, d)
        if os.path.isdir(p):
            shutil.rmtree(p)
    groups, sattr_ids = styleable_attrs()
    pins = []  # (type, xml name, id)
    for f, t, n, v in ITEMS:
        if t == 'styleable':
            continue
        pins.append((t, n, v))
    attr_ids = dict(pinned('attr'))
    for a, v in sattr_ids.items():
        if a not in attr_ids:
            attr_ids[a] = v
            pins.append(('attr', a, v))
    style_xml = {n: n for n in pinned('style')}
    style_xml['Theme_Splash'] = 'Theme.Splash'
    style_xml['Theme_Watcher'] = 'Theme.Watcher'
    # aapt 1 requires attr to be the package's first type (0x7f01; "First type is not attr!"),
    # where the first commit has anim. attr keeps its entry numbers under type 0x01 (so each
    # styleable keeps its order and indexes), anim keeps its entry numbers under type 0x02.
    pins = [(t, n, (v & 0xFF00FFFF) | (MOVED_TYPE[t] << 16)) if t in MOVED_TYPE else (t, n, v)
            for t, n, v in pins]
    seen = set()
    lines = []
    for t, n, v in sorted(pins, key=lambda p: p[2]):
        if (t, n) in seen:
            continue
        seen.add((t, n))
        xn = style_xml.get(n, n) if t == 'style' else n
        lines.append('<public type="%s" name="%s" id="0x%08x" />' % (t, xn, v))
    write('values/public.xml', resources(lines))

    # ids
    ids = set(pinned('id')) | set(REFS['id']) | set(re.findall(r'@\+id/(\w+)', layout_text))
    write('values/ids.xml', resources('<item type="id" name="%s" />' % n for n in sorted(ids)))

    # attrs and styleables
    lines = []
    fk = fastkit_groups()
    all_attrs = {}
    for g in list(groups) + list(fk):
        for a in (groups.get(g) or fk.get(g)):
            if not a.startswith('android:'):
                all_attrs.setdefault(a, attr_format(a))
    for a in sorted(attr_ids):
        all_attrs.setdefault(a, attr_format(a))
    for a in sorted(all_attrs):
        lines.append('<attr name="%s" format="%s" />' % (a, all_attrs[a]))
    for g in sorted(groups) + sorted(fk):
        attrs = groups.get(g) or fk.get(g)
        lines.append('<declare-styleable name="%s">' % g)
        lines.extend('    <attr name="%s" />' % a for a in attrs)
        lines.append('</declare-styleable>')
    write('values/attrs.xml', resources(lines))

    # strings
    nargs, _ = analyse()
    TEXT = {
        'app_name': 'Watcher',
        'user_agreement_u': 'User Agreement', 'privacy_policy_u': 'Privacy Policy',
        'vip_agreement_u': 'VIP Agreement', 'unregister_agreement_u': 'Unregister Agreement',
        'dialog_privacy_policy_content':
            'Please read the User Agreement and Privacy Policy before you start.',
    }
    strings = set(pinned('string')) | set(REFS['string']) | {'app_name'}
    lines = []
    for n in sorted(strings, key=str.lower):
        text = TEXT.get(n) or words(re.sub(r'^format_', '', n))
        k = nargs.get(n, 0)
        if k:
            text = esc(text) + ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(k))
        else:
            text = esc(text)
        lines.append('<string name="%s">%s</string>' % (n, text))
    write('values/strings.xml', resources(lines))

    # colours
    colours = (set(pinned('color')) | set(REFS['color']) | {'ph_root_bg', 'ph_view', 'colorPrimaryDark'}
               | {c for _, _, c in STATE_ORDER})
    plain = []
    for n in sorted(colours, key=str.lower):
        if n.startswith(('selector_', 'isb_selector_')):
            write('color/%s.xml' % n, state_selector_colour(n))
        else:
            plain.append('<color name="%s">%s</color>' % (n, colour_value(n)))
    write('values/colors.xml', resources(plain))

    # dimens (belrenor): sizes by name
    lines = []
    for n in sorted(pinned('dimen')):
        v = '14sp' if 'size' in n and 'text' in n or 'title_size' in n or 'desc_size' in n else '12dp'
        lines.append('<dimen name="%s">%s</dimen>' % (n, v))
    write('values/dimens.xml', resources(lines))

    # arrays
    arrays = {
        'anti_scam_answer_question1_answer': ['Answer A', 'Answer B', 'Answer C', 'Answer D'],
        'anti_scam_answer_question2_answer': ['Answer A', 'Answer B', 'Answer C', 'Answer D'],
        'anti_scam_answer_question3_answer': ['Answer A', 'Answer B', 'Answer C', 'Answer D'],
        'lunar_month': ['First month', 'Second month', 'Third month', 'Fourth month',
                        'Fifth month', 'Sixth month', 'Seventh month', 'Eighth month',
                        'Ninth month', 'Tenth month', 'Eleventh month', 'Twelfth month'],
        'track_replay_modes': ['Whole track', 'By segment'],
    }
    lines = []
    for n in sorted(set(pinned('array')) | set(REFS['array'])):
        lines.append('<string-array name="%s">' % n)
        lines.extend('    <item>%s</item>' % esc(x) for x in arrays.get(n, [words(n)]))
        lines.append('</string-array>')
    write('values/arrays.xml', resources(lines))

    # styles
    lines = [
        '<style name="AppTheme" parent="Theme.AppCompat.Light.NoActionBar">',
        '    <item name="colorPrimary">@color/colorPrimary</item>',
        '    <item name="colorPrimaryDark">@color/colorPrimaryDark</item>',
        '    <item name="colorAccent">@color/accent</item>',
        '    <item name="android:windowBackground">@color/colorWindow</item>',
        '    <item name="android:textColorPrimary">@color/text_primary</item>',
        '</style>',
        '<style name="Theme.Watcher" parent="AppTheme" />',
        '<style name="Theme.Splash" parent="AppTheme" />',
        '<style name="OnePixelActivityStyle" parent="AppTheme">',
        '    <item name="android:windowIsTranslucent">true</item>',
        '    <item name="android:windowBackground">@color/transparent</item>',
        '    <item name="android:windowNoTitle">true</item>',
        '</style>',
        '<style name="ActivityBottomAnimStyle">',
        '    <item name="android:activityOpenEnterAnimation">@anim/activity_bottom_in</item>',
        '    <item name="android:activityOpenExitAnimation">@anim/activity_bottom_silent</item>',
        '    <item name="android:activityCloseEnterAnimation">@anim/activity_bottom_silent</item>',
        '    <item name="android:activityCloseExitAnimation">@anim/activity_bottom_out</item>',
        '</style>',
        '<style name="dialog_animation_bottom">',
        '    <item name="android:windowEnterAnimation">@anim/slide_in_bottom</item>',
        '    <item name="android:windowExitAnimation">@anim/slide_out_bottom</item>',
        '</style>',
        '<style name="dialog_animation_center">',
        '    <item name="android:windowEnterAnimation">@anim/dialog_in_center</item>',
        '    <item name="android:windowExitAnimation">@anim/dialog_out_center</item>',
        '</style>',
    ]
    done = {'Theme_Splash', 'Theme_Watcher', 'OnePixelActivityStyle', 'ActivityBottomAnimStyle',
            'dialog_animation_bottom', 'dialog_animation_center'}
    for n in sorted(set(pinned('style')) | set(REFS['style'])):
        if n not in done:
            lines.append('<style name="%s" />' % n)
    write('values/styles.xml', resources(lines))

    # anims
    anims = {
        'activity_bottom_in': '<translate android:duration="250" android:fromYDelta="100%p" android:toYDelta="0" />',
        'activity_bottom_out': '<translate android:duration="250" android:fromYDelta="0" android:toYDelta="100%p" />',
        'activity_bottom_silent': '<translate android:duration="250" android:fromYDelta="0" android:toYDelta="0" />',
        'activity_fade_in': '<alpha android:duration="250" android:fromAlpha="0" android:toAlpha="1" />',
        'dialog_in_center': '<alpha android:duration="200" android:fromAlpha="0" android:toAlpha="1" />',
        'dialog_out_center': '<alpha android:duration="200" android:fromAlpha="1" android:toAlpha="0" />',
        'slide_in_bottom': '<translate android:duration="250" android:fromYDelta="100%p" android:toYDelta="0" />',
        'slide_out_bottom': '<translate android:duration="250" android:fromYDelta="0" android:toYDelta="100%p" />',
        'vip_retain_banner_title_in': '<translate android:duration="300" android:fromYDelta="100%" android:toYDelta="0" />',
        'vip_retain_banner_title_out': '<translate android:duration="300" android:fromYDelta="0" android:toYDelta="-100%" />',
    }
    for n in sorted(set(pinned('anim')) | set(REFS['anim'])):
        body = anims.get(n, '<alpha android:duration="200" android:fromAlpha="0" android:toAlpha="1" />')
        body = body.replace('<translate ', '<translate xmlns:android="http://schemas.android.com/apk/res/android"\n    ', 1) \
            .replace('<alpha ', '<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    ', 1)
        write('anim/%s.xml' % n, HEAD + body + '\n')

    # drawables: art the code shows -> PNG; selectors (named so) -> state selector;
    # pinned art nothing shows -> a colour drawable in values
    code_drawables = set(REFS['drawable']) | {'ic_vip_gradient_mask_%d' % i for i in range(9)}
    write('drawable/ph_image.xml', state_selector_drawable('ph_image'))
    for n in sorted(code_drawables):
        if n.startswith('selector_'):
            write('drawable/%s.xml' % n, state_selector_drawable(n))
        else:
            write('drawable-xhdpi/%s.png' % n, png(hue_colour(n)), binary=True)
    rest = sorted(set(pinned('drawable')) - code_drawables)
    write('values/drawables.xml',
          resources('<drawable name="%s">%s</drawable>' % (n, colour_value(n)) for n in rest))
    for n in sorted(REFS['mipmap']):
        write('mipmap-xhdpi/%s.png' % n, png(hue_colour(n)), binary=True)

    # fonts
    for n in sorted(set(pinned('font')) | set(REFS['font'])):
        src = FONT_REGULAR if 'medium' in n else FONT_BOLD
        write('font/%s.ttf' % n, open(src, 'rb').read(), binary=True)

    # raw: the widget guide videos (a bare MP4 'ftyp' box as a placeholder)
    mp4 = struct.pack('>I', 24) + b'ftypisom' + struct.pack('>I', 512) + b'isomiso2'
    for n in sorted(REFS['raw']):
        write('raw/%s.mp4' % n, mp4, binary=True)

    # xml
    paths = ('<paths>\n    <files-path name="files" path="." />\n    <cache-path name="cache" path="." />\n'
             '    <external-path name="external" path="." />\n'
             '    <external-files-path name="external_files" path="." />\n'
             '    <external-cache-path name="external_cache" path="." />\n</paths>\n')
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    xmls = {
        'accessibility_service_config': '<accessibility-service %s\n    android:accessibilityEventTypes="typeAllMask"\n'
        '    android:accessibilityFeedbackType="feedbackGeneric"\n    android:canRetrieveWindowContent="true"\n'
        '    android:notificationTimeout="100" />\n' % ns,
        'anythink_bk_gdt_file_path': paths, 'anythink_bk_tt_file_path': paths,
        'file_paths': paths, 'sdm_file_paths': paths,
        'backup_rules': '<full-backup-content />\n',
        'data_extraction_rules': '<data-extraction-rules>\n    <cloud-backup />\n</data-extraction-rules>\n',
        'network_security_config': '<network-security-config>\n'
        '    <base-config cleartextTrafficPermitted="true" />\n</network-security-config>\n',
    }
    widget = ('<appwidget-provider %s\n    android:initialLayout="@layout/%s"\n    android:minWidth="%s"\n'
              '    android:minHeight="110dp"\n    android:resizeMode="none"\n'
              '    android:updatePeriodMillis="0"\n    android:widgetCategory="home_screen" />\n')
    for n in sorted(pinned('xml')):
        if n.startswith('widget_'):
            body = widget % (ns, n, '250dp' if 'middle' in n or 'track' in n else '110dp')
        else:
            body = xmls[n]
        write('xml/%s.xml' % n, HEAD + body)

    print('public', len(pins), 'ids', len(ids), 'attrs', len(all_attrs), 'strings', len(strings),
          'colours', len(colours), 'code drawables', len(code_drawables), 'value drawables', len(rest))


if __name__ == '__main__':
    main()
