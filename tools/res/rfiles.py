"""Reads the first commit's R files (src/main/java) into {(type, name): value}.

Nested id classes under other names (ViewId, ViewIdRes, id_2, *Ids) count as type `id`.
Styleables: arrays as lists, index fields as ints, under type `styleable`.
"""
import os
import re

JAVA = os.path.join(os.path.dirname(__file__), '..', '..', 'src', 'main', 'java')

R_FILES = [
    'com/solnevik/watcher/R.java',
    'com/solnevik/watcher/R.2.java',
    'com/solnevik/watcher/R.3.java',
    'com/solnevik/watcher/R.4.java',
    'com/solnevik/watcher/R.5.java',
    'com/solnevik/watcher/R.6.java',
    'com/solnevik/watcher/R.7.java',
    'com/example/locationtracking/sdk/internal/R.java',
    'com/belrenor/sdk/R.java',
    'com/solnevik/keepalive/R.java',
    'com/solnevik/pictureselector/R.java',
    'com/solnevik/indicatorseekbar/R.java',
    'com/solnevik/webview/R.java',
]

ID_ALIASES = {'ViewId', 'ViewIdRes', 'id_2', 'PictureSelectorIds', 'KeepAliveIds',
              'IndicatorSeekBarIds'}

CLASS_RE = re.compile(r'static\s+final\s+class\s+(\w+)')
INT_RE = re.compile(r'static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
ARR_RE = re.compile(r'static\s+(?:final\s+)?int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}\s*;', re.S)


def norm_type(cls):
    if cls in ID_ALIASES or cls.endswith('Ids'):
        return 'id'
    return cls


def parse_file(path):
    """Yields (type, name, value) in file order."""
    text = open(path, encoding='utf-8').read()
    # positions of nested classes
    marks = [(m.start(), m.group(1)) for m in CLASS_RE.finditer(text)]

    def cls_at(pos):
        c = None
        for p, n in marks:
            if p < pos:
                c = n
        return c

    out = []
    for m in INT_RE.finditer(text):
        out.append((m.start(), norm_type(cls_at(m.start())), m.group(1), int(m.group(2), 0)))
    for m in ARR_RE.finditer(text):
        vals = [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(2))]
        out.append((m.start(), norm_type(cls_at(m.start())), m.group(1), vals))
    out.sort(key=lambda t: t[0])
    return [t[1:] for t in out]


def read_all():
    """Returns list of (file, type, name, value)."""
    res = []
    for f in R_FILES:
        for t, n, v in parse_file(os.path.join(JAVA, f)):
            res.append((f, t, n, v))
    return res


if __name__ == '__main__':
    from collections import Counter
    c = Counter()
    for f, t, n, v in read_all():
        c[(f.split('/')[-2] if 'watcher' not in f else 'watcher', t)] += 1
    for k in sorted(c):
        print(k, c[k])
