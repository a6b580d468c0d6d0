#!/usr/bin/env python3
"""Writes src/main/res/layout/*.xml from the ViewBinding classes (and a few hand-listed layouts).

Each layout holds just the binding's views: the root of the binding's type, every bound view
with its id, laid out top to bottom in a way that suits the root (vertical LinearLayout,
ConstraintLayout chain, RelativeLayout below-chain, or one vertical LinearLayout inside any
other ViewGroup). TextViews get a short text made from their id, ImageViews a placeholder.
Usage: python3 tools/res/gen_layouts.py   (prints warnings; returns the list of ids used)
"""
import os
import re
import sys

sys.path.insert(0, os.path.dirname(__file__))
from bindings import parse_all, camel_to_snake  # noqa: E402
from classes import base_of  # noqa: E402
from refs import refs  # noqa: E402
from rfiles import read_all  # noqa: E402

RES = os.path.join(os.path.dirname(__file__), '..', '..', 'src', 'main', 'res')
LAYOUT_DIR = os.path.join(RES, 'layout')

ANDROID_SHORT = ('android.widget.', 'android.view.', 'android.webkit.')
IMAGE_PH = '@drawable/ph_image'
VIEW_PH = '@color/ph_view'
ROOT_BG = '@color/ph_root_bg'

# Layouts whose root must fill its parent (screens, and ViewPager2 / Banner pages, which
# ViewPager2 requires to be match_parent both ways).
FULL_ROOT = {'item_lock_list_user', 'item_vip_rights_banner', 'item_friend_remind',
             'item_vip_card_banner', 'item_evaluate', 'layout_promotion_dy',
             'layout_promotion_vip_free', 'layout_promotion_vip_retain',
             'layout_promotion_vip_expired', 'layout_promotion_vip_expired_soon'}

# Views that other code looks up in a binding's layout beyond the binding's own fields.
EXTRAS = {
    'item_card_edit': [('ivSelected', 'android.widget.ImageView', 'iv_selected')],
    'ease_row_received_permission_alarm': [
        ('chatQuoteView', 'com.hyphenate.easeui.widget.EaseChatQuoteView', 'chat_quote_view')],
    'ease_row_sent_permission_alarm': [
        ('chatQuoteView', 'com.hyphenate.easeui.widget.EaseChatQuoteView', 'chat_quote_view')],
}


def hand(layout, root, fields, root_id=None):
    return dict(cls=None, layout=layout, merge=False, root_type=root, root_fields=[],
                root_id=root_id, fields=[(camel(i), t, i, None) for i, t in fields])


def camel(s):
    p = s.split('_')
    return p[0] + ''.join(x[:1].upper() + x[1:] for x in p[1:])


# Layouts with no binding class (their callers' findViewById), and the layouts of the four
# binding classes the tree lacks (fields listed in /work/notes/missing_bindings.txt).
HAND = [
    hand('activity_one_pixel', 'android.widget.FrameLayout', [], root_id='main'),
    hand('fragment_ease_preview_item', 'android.widget.FrameLayout', [
        ('zhihu_preview_videoview', 'com.hyphenate.easeui.mediaplayer.VideoView'),
        ('view_video_click', 'android.view.View'),
        ('video_play_button', 'android.widget.ImageView'),
        ('image_view', 'com.github.chrisbanes.photoview.PhotoView'),
        ('image_view_large', 'com.largeimage.LargeImageView'),
    ]),
    hand('item_vip_tip', 'android.widget.TextView', [], root_id=None),
    hand('fragment_watcher_important_tips', 'androidx.constraintlayout.widget.ConstraintLayout', [
        ('lottie_view', 'com.airbnb.lottie.LottieAnimationView'),
        ('view_click_area', 'android.view.View')]),
    hand('fragment_watcher_request_permission', 'androidx.constraintlayout.widget.ConstraintLayout', [
        ('lottie_view', 'com.airbnb.lottie.LottieAnimationView'),
        ('convert_tips', 'android.widget.TextView')]),
    hand('view_home_friends', 'androidx.constraintlayout.widget.ConstraintLayout', [
        ('iv_image', 'android.widget.ImageView'),
        ('iv_switch', 'android.widget.ImageView'),
        ('tv_experience_label', 'android.widget.TextView')]),
]

# Written out in full: a nested structure the flat arrangement cannot give.
RAW = {
    # BottomControlView inflates this into itself (a FrameLayout).
    'player_layout_bottom_control_view': '''<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"
    android:layout_width="match_parent"
    android:layout_height="wrap_content">

    <LinearLayout
        android:id="@+id/bottom_container"
        android:layout_width="match_parent"
        android:layout_height="wrap_content"
        android:background="@color/ph_root_bg"
        android:orientation="horizontal">

        <ImageView
            android:id="@+id/iv_play"
            android:layout_width="wrap_content"
            android:layout_height="wrap_content"
            android:src="@drawable/ph_image" />

        <TextView
            android:id="@+id/curr_time"
            android:layout_width="wrap_content"
            android:layout_height="wrap_content"
            android:text="00:00" />

        <SeekBar
            android:id="@+id/seekBar"
            android:layout_width="0dp"
            android:layout_height="wrap_content"
            android:layout_weight="1" />

        <TextView
            android:id="@+id/total_time"
            android:layout_width="wrap_content"
            android:layout_height="wrap_content"
            android:text="00:00" />
    </LinearLayout>

    <ProgressBar
        android:id="@+id/bottom_progress"
        style="?android:attr/progressBarStyleHorizontal"
        android:layout_width="match_parent"
        android:layout_height="wrap_content"
        android:layout_gravity="bottom" />
</FrameLayout>
''',
}

# Texts the code searches for a keyword (span ranges from indexOf), by id or (layout, id).
TEXT = {
    'tv_read_vip_policy': 'Read the VIP Agreement and Unregister Agreement',
    'tv_vip_service_statement': 'Read the VIP Agreement',
    ('dialog_privacy_policy', 'tv_content'):
        'Please read the User Agreement and Privacy Policy before you start.',
    ('dialog_vip_service_agreement', 'tv_content'): 'Read the VIP Agreement',
}

# A SwipeLayout needs its bottom view first (with the edge it drags from as its gravity) and
# its surface view last.
NEST = {
    'item_rlv_todo_list': {'rlContent': ['ivAvatar', 'ivFinish', 'tvContent']},
}
EXTRA_ATTRS = {
    ('item_rlv_todo_list', 'tv_delete'): [('android:layout_gravity', 'end')],
}


def simple(t):
    return t.rsplit('.', 1)[-1]


def tag_of(t):
    for p in ANDROID_SHORT:
        if t.startswith(p) and '.' not in t[len(p):]:
            return t[len(p):]
    return t


def kind(t):
    s = simple(t)
    b = base_of(s)
    if s in ('Guideline', 'Barrier'):
        return s.lower()
    if s in ('View', 'Space'):
        return 'plain'
    if 'EditText' in s:
        return 'edit'
    if b == 'ImageView' or re.search(r'Image(View|Button)|ImageFilterView|PhotoView|Lottie|SVGA', s):
        return 'image'
    if b == 'TextView' or re.search(r'Text|Button|CheckBox|Label|Switch|TextClock', s):
        return 'text'
    if s == 'ProgressBar':
        return 'progress'
    return 'box'


def root_kind(t):
    s = simple(t)
    b = base_of(s)
    if b in ('ConstraintLayout', 'LinearLayout', 'RelativeLayout'):
        return b
    if b in ('FrameLayout', 'ViewGroup'):
        return 'FrameLayout'
    if kind(t) in ('text', 'image', 'edit', 'plain', 'progress'):
        return 'leaf'
    return 'FrameLayout'


WORDS = {'tv', 'btn', 'bt', 'iv', 'cb', 'rb', 'et', 'lv', 'sb', 'tb', 'ctv', 'stv', 'txt', 'text'}


def words(idn):
    """tv_user_name / tvUserName -> 'User name'."""
    s = camel_to_snake(idn) if not '_' in idn else idn.lower()
    parts = [p for p in s.split('_') if p]
    while len(parts) > 1 and parts[0] in WORDS:
        parts = parts[1:]
    t = ' '.join(parts)
    return (t[:1].upper() + t[1:]) if t else 'Text'


def esc(s):
    return s.replace('&', '&amp;').replace('"', '&quot;').replace('<', '&lt;').replace("'", "\\'")


def view_xml(f, ind, parent_kind, prev_id, first, layout=None):
    name, t, idn, inc = f[:4]
    children = f[4] if len(f) > 4 else None
    k = kind(t) if not inc else 'include'
    a = []
    if inc:
        tag = 'include'
        a.append(('layout', '@layout/' + inc))
    else:
        tag = tag_of(t)
    if idn:
        a.append(('android:id', '@+id/' + idn))
    if k in ('box', 'include', 'progress') or (k == 'edit'):
        w = 'match_parent'
    else:
        w = 'wrap_content'
    h = 'wrap_content'
    if k == 'plain':
        h = '8dp'
        w = 'match_parent'
    if k in ('guideline', 'barrier'):
        w = h = 'wrap_content'
    a.append(('android:layout_width', w))
    a.append(('android:layout_height', h))
    if parent_kind == 'ConstraintLayout':
        if k == 'guideline':
            a.append(('android:orientation', 'horizontal'))
            a.append(('app:layout_constraintGuide_begin', '0dp'))
        elif k == 'barrier':
            a.append(('app:barrierDirection', 'bottom'))
        else:
            if first:
                a.append(('app:layout_constraintTop_toTopOf', 'parent'))
            else:
                a.append(('app:layout_constraintTop_toBottomOf', '@id/' + prev_id))
            a.append(('app:layout_constraintStart_toStartOf', 'parent'))
    elif parent_kind == 'RelativeLayout' and not first and k not in ('guideline', 'barrier'):
        a.append(('android:layout_below', '@id/' + prev_id))
    if k == 'text' and simple(t) != 'TextClock':
        a.append(('android:text', esc(TEXT.get((layout, idn)) or TEXT.get(idn) or words(idn or name))))
    elif k == 'edit':
        a.append(('android:hint', esc(words(idn or name))))
    elif k == 'image':
        a.append(('android:src', IMAGE_PH))
    elif k == 'plain':
        a.append(('android:background', VIEW_PH))
    elif k == 'progress' and not re.search(r'loading', idn or ''):
        a.insert(0, ('style', '?android:attr/progressBarStyleHorizontal'))
    a.extend(EXTRA_ATTRS.get((layout, idn), []))
    if k == 'box' and base_of(simple(t)) == 'LinearLayout':
        a.append(('android:orientation', 'vertical'))
    sp = ' ' * ind
    attrs = ('\n' + sp + '    ').join('%s="%s"' % kv for kv in a)
    if children:
        ck = root_kind(t)
        inner = children_xml(children, ind + 4, ck if ck != 'FrameLayout' else 'LinearLayout', layout)
        return '%s<%s\n%s    %s>\n\n%s%s</%s>\n' % (sp, tag, sp, attrs, inner, sp, tag)
    return '%s<%s\n%s    %s />\n' % (sp, tag, sp, attrs)


def children_xml(fields, ind, parent_kind, layout=None):
    out = []
    prev = None
    first = True
    if parent_kind == 'ConstraintLayout':
        # small views (texts, images) wrap in rows through a Flow at the top, the rest follow
        small = [f for f in fields if not f[3] and len(f) < 5 and f[2]
                 and kind(f[1]) in ('text', 'image')]
        if len(small) >= 3:
            for f in small:
                out.append(view_xml(f, ind, 'flowed', None, True, layout))
                out.append('\n')
            sp = ' ' * ind
            out.append('%s<androidx.constraintlayout.helper.widget.Flow\n'
                       '%s    android:id="@+id/ph_flow"\n'
                       '%s    android:layout_width="0dp"\n'
                       '%s    android:layout_height="wrap_content"\n'
                       '%s    app:constraint_referenced_ids="%s"\n'
                       '%s    app:flow_wrapMode="chain"\n'
                       '%s    app:flow_horizontalStyle="packed"\n'
                       '%s    app:flow_horizontalBias="0"\n'
                       '%s    app:layout_constraintTop_toTopOf="parent"\n'
                       '%s    app:layout_constraintStart_toStartOf="parent"\n'
                       '%s    app:layout_constraintEnd_toEndOf="parent" />\n\n'
                       % ((sp,) * 5 + (','.join(f[2] for f in small),) + (sp,) * 6))
            fields = [f for f in fields if f not in small]
            prev = 'ph_flow'
            first = False
    for f in fields:
        k = kind(f[1]) if not f[3] else 'include'
        out.append(view_xml(f, ind, parent_kind, prev, first, layout))
        out.append('\n')
        if k not in ('guideline', 'barrier') and f[2]:
            prev = f[2]
            first = False
    return ''.join(out)


def arrange(b):
    """Nests RadioButtons in the one RadioGroup, and NEST entries; returns the top-level list."""
    fields = [list(f) for f in b['fields']]
    by_name = {f[0]: f for f in fields}
    nested = set()
    groups = [f for f in fields if simple(f[1]) == 'RadioGroup']
    if len(groups) == 1:
        kids = [f for f in fields if simple(f[1]) == 'RadioButton']
        if kids:
            groups[0].append([tuple(k) for k in kids])
            nested.update(k[0] for k in kids)
    for parent, kids in NEST.get(b['layout'], {}).items():
        by_name[parent].append([tuple(by_name[k]) for k in kids])
        nested.update(kids)
    top = [tuple(f) for f in fields if f[0] not in nested]
    # nest parents last (a SwipeLayout's surface view is its last child)
    last = NEST.get(b['layout'], {})
    return [f for f in top if f[0] not in last] + [f for f in top if f[0] in last]


def root_id_of(b, ids):
    if b.get('root_id'):
        return b['root_id']
    for rf in b['root_fields']:
        s = camel_to_snake(rf)
        if s in ids:
            return s
        if rf in ids:
            return rf
        return s
    return None


def layout_xml(b, ids, warn):
    if b['layout'] in RAW:
        return RAW[b['layout']]
    rt = b['root_type']
    rk = root_kind(rt)
    fields = arrange(b)
    full = b['layout'].startswith(('activity_', 'fragment_')) or b['layout'] in FULL_ROOT
    ns = ' xmlns:android="http://schemas.android.com/apk/res/android"'
    if rk == 'ConstraintLayout' or any(kind(f[1]) in ('guideline', 'barrier') for f in fields):
        ns += '\n    xmlns:app="http://schemas.android.com/apk/res-auto"'
    if b['merge']:
        body = children_xml(fields, 4, 'LinearLayout', b['layout'])
        return '<merge%s>\n%s</merge>\n' % (ns, ('\n' + body) if body else '')
    a = []
    rid = root_id_of(b, ids)
    if rid:
        a.append(('android:id', '@+id/' + rid))
    a.append(('android:layout_width', 'match_parent'))
    a.append(('android:layout_height', 'match_parent' if full else 'wrap_content'))
    rkind = kind(rt)
    if rk == 'leaf':
        if fields:
            warn('%s: leaf root %s has fields' % (b['layout'], rt))
        if rkind == 'text':
            a.append(('android:text', esc(words(rid or b['layout']))))
        elif rkind == 'image':
            a.append(('android:src', IMAGE_PH))
        elif rkind == 'plain':
            a[-1] = ('android:layout_height', '8dp')
            a.append(('android:background', VIEW_PH))
    else:
        a.append(('android:background', ROOT_BG))
    if rk == 'LinearLayout':
        a.append(('android:orientation', 'vertical'))
    attrs = '\n    '.join('%s="%s"' % kv for kv in a)
    tag = tag_of(rt)
    if rk == 'leaf' or not fields:
        return '<%s%s\n    %s />\n' % (tag, ns, attrs)
    for f in fields:
        if kind(f[1]) in ('guideline', 'barrier') and rk != 'ConstraintLayout':
            warn('%s: %s %s outside a ConstraintLayout' % (b['layout'], simple(f[1]), f[2]))
        if not f[2] and not f[3]:
            warn('%s: field %s has no id' % (b['layout'], f[0]))
    if rk == 'FrameLayout':
        # one vertical LinearLayout holds the views (ScrollView, SwipeRefreshLayout, FrameLayout...)
        inner = children_xml(fields, 8, 'LinearLayout', b['layout'])
        body = ('    <LinearLayout\n        android:layout_width="match_parent"\n'
                '        android:layout_height="wrap_content"\n'
                '        android:orientation="vertical">\n\n%s    </LinearLayout>\n' % inner)
        if b['layout'] in NEST or len(fields) == 1:
            # a SwipeLayout's own order; a single view sits directly in the root (the scrolling
            # or refreshing target of a ScrollView / SwipeRefreshLayout root)
            body = children_xml(fields, 4, 'FrameLayout', b['layout'])
    else:
        body = children_xml(fields, 4, rk, b['layout'])
    return '<%s%s\n    %s>\n\n%s</%s>\n' % (tag, ns, attrs, body, tag)


def all_layouts(warn):
    ids = set(refs()['id']) | {n for f, t, n, v in read_all() if t == 'id'}
    out = {}
    for b in parse_all():
        b = dict(b)
        extra = EXTRAS.get(b['layout'])
        if extra:
            have = {f[2] for f in b['fields']}
            b['fields'] = b['fields'] + [(n, t, i, None) for n, t, i in extra if i not in have]
        out[b['layout']] = layout_xml(b, ids, warn)
    for b in HAND:
        out[b['layout']] = layout_xml(b, ids, warn)
    out['player_layout_bottom_control_view'] = RAW['player_layout_bottom_control_view']
    # pinned layouts of the module R files that nothing above writes: a plain empty frame
    pinned = {n for f, t, n, v in read_all() if t == 'layout'}
    for n in sorted(pinned - set(out)):
        out[n] = ('<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                  '    android:layout_width="match_parent"\n'
                  '    android:layout_height="wrap_content" />\n')
    for n in sorted(set(refs()['layout']) - set(out)):
        warn('layout %s referenced but not written' % n)
    return out


def used_ids(texts):
    s = set()
    for x in texts:
        s.update(re.findall(r'@\+id/(\w+)', x))
    return s


def main():
    warnings = []
    layouts = all_layouts(warnings.append)
    os.makedirs(LAYOUT_DIR, exist_ok=True)
    for n in os.listdir(LAYOUT_DIR):
        if n.endswith('.xml') and n[:-4] not in layouts:
            os.remove(os.path.join(LAYOUT_DIR, n))
    for n, x in layouts.items():
        with open(os.path.join(LAYOUT_DIR, n + '.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + x)
    for w in warnings:
        print('WARN', w)
    print('layouts written:', len(layouts))


if __name__ == '__main__':
    main()
