"""Superclass lookup for the view classes in src/main/java (simple names)."""
import os
import re

from rfiles import JAVA

KT_RE = re.compile(r'\bclass\s+(\w+)\b')
JAVA_EXT_RE = re.compile(r'\bclass\s+(\w+)\s*(?:<[^>{]*>)?\s+extends\s+([\w.]+)')

# Library classes (and the ones the tree lacks) by the base that decides their layout.
KNOWN = {
    'ConstraintLayout': 'ConstraintLayout', 'MotionLayout': 'ConstraintLayout',
    'ShapedConstraintLayout': 'ConstraintLayout',
    'LinearLayout': 'LinearLayout', 'RadioGroup': 'LinearLayout', 'ListMenuItemView': 'LinearLayout',
    'TableLayout': 'LinearLayout', 'SearchView': 'LinearLayout',
    'RelativeLayout': 'RelativeLayout', 'SquareRelativeLayout': 'RelativeLayout',
    'FrameLayout': 'FrameLayout', 'CardView': 'FrameLayout', 'MaterialCardView': 'FrameLayout',
    'ScrollView': 'FrameLayout', 'NestedScrollView': 'FrameLayout', 'HorizontalScrollView': 'FrameLayout',
    'SwipeRefreshLayout': 'ViewGroup', 'SwipeLayout': 'FrameLayout', 'SmartRefreshLayout': 'ViewGroup',
    'ShapedImageView': 'ImageView', 'ShapedLabelView': 'TextView', 'SheetLayout': 'FrameLayout',
    'View': 'View', 'TextView': 'TextView', 'ImageView': 'ImageView',
}


def superclasses():
    sup = {}
    for root, _, files in os.walk(JAVA):
        for f in files:
            p = os.path.join(root, f)
            if f.endswith('.kt'):
                text = open(p, encoding='utf-8', errors='replace').read()
                for m in KT_RE.finditer(text):
                    head = text[m.end():m.end() + 800]
                    brace = head.find('{')
                    if brace >= 0:
                        head = head[:brace]
                    sm = re.search(r'\)\s*:\s*([\w.]+)\s*\(', head) or re.match(r'\s*:\s*([\w.]+)\s*\(', head)
                    if sm:
                        sup.setdefault(m.group(1), sm.group(1).rsplit('.', 1)[-1])
            elif f.endswith('.java'):
                text = open(p, encoding='utf-8', errors='replace').read()
                for m in JAVA_EXT_RE.finditer(text):
                    sup.setdefault(m.group(1), m.group(2).rsplit('.', 1)[-1])
    return sup


_SUP = None


def base_of(simple):
    """Walks up to a KNOWN class; returns its base kind or None."""
    global _SUP
    if _SUP is None:
        _SUP = superclasses()
    seen = set()
    c = simple
    while c and c not in seen:
        seen.add(c)
        if c in KNOWN:
            return KNOWN[c]
        c = _SUP.get(c)
    return None
