"""Reads the ViewBinding classes (src/main/java/**/databinding/*Binding.java).

parse_all() -> list of dicts: cls, pkg, path, layout, merge, root_type (FQN), root_fields,
fields [(name, type FQN, id name, include layout or None)].
"""
import os
import re

from rfiles import JAVA

FIELD_RE = re.compile(r'^\s*public\s+final\s+([\w.]+)\s+(\w+)\s*;', re.M)
ROOT_RE = re.compile(r'private\s+final\s+([\w.]+)\s+rootView\s*;')
LAYOUT_RE = re.compile(r'inflate\(\s*(?:[\w.]*R)\.layout\.(\w+)')
IMPORT_RE = re.compile(r'^import\s+([\w.]+)\s*;', re.M)
ID_ASSIGN_RE = re.compile(r'\bid\s*=\s*(?:[\w.]*R\.)?(?:ViewId|ViewIdRes|id_2|id|PictureSelectorIds|KeepAliveIds)\.(\w+)\s*;')
FIND_RE = re.compile(r'(?:([\w.]+)\s+)?(\w+)\s*=\s*(?:\([\w.]+\)\s*)?(?:ViewBindings\.findChildViewById|rootView\.findViewById|findViewById)\(\s*(?:rootView\s*,\s*)?(id|(?:[\w.]*R\.)?\w+\.(\w+))\s*\)')
INCL_RE = re.compile(r'(\w+Binding)\s+(\w+)\s*=\s*\w+Binding\.bind\(\s*(\w+)\s*\)')
ROOTCAST_RE = re.compile(r'([\w.]+)\s+(\w+)\s*=\s*\(\s*[\w.]+\s*\)\s*rootView\s*;')

JAVA_LANG_WIDGETS = {
    # android.view
    'View', 'ViewGroup', 'SurfaceView', 'TextureView', 'ViewStub',
}


def resolve(t, imports, pkg):
    if '.' in t:
        return t
    for imp in imports:
        if imp.endswith('.' + t):
            return imp
    if t in JAVA_LANG_WIDGETS:
        return 'android.view.' + t
    if t.endswith('Binding'):
        return pkg + '.' + t
    return 'android.widget.' + t if t[0].isupper() else t


def camel_to_snake(name):
    s = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name)
    return s.lower()


def parse(path):
    text = open(path, encoding='utf-8').read()
    pkg = re.search(r'^package\s+([\w.]+)', text, re.M).group(1)
    cls = os.path.basename(path)[:-5]
    imports = IMPORT_RE.findall(text)
    lm = LAYOUT_RE.search(text)
    layout = lm.group(1) if lm else camel_to_snake(cls[:-len('Binding')])
    rm = ROOT_RE.search(text)
    root_type = resolve(rm.group(1), imports, pkg) if rm else 'android.view.View'
    merge = bool(re.search(r'inflate\(\s*[\w.]*R\.layout\.\w+\s*,\s*parent\s*\)', text))
    fields = [(n, resolve(t, imports, pkg)) for t, n in FIELD_RE.findall(text)]
    # bind body
    bi = text.find('bind(@NonNull View rootView)')
    if bi < 0:
        bi = text.find(' bind(')
    body = text[bi:]
    var_id = {}
    cur = None
    pos = 0
    events = []
    for m in ID_ASSIGN_RE.finditer(body):
        events.append((m.start(), 'id', m.group(1)))
    for m in FIND_RE.finditer(body):
        events.append((m.start(), 'find', m))
    events.sort(key=lambda e: e[0])
    for _, kind, v in events:
        if kind == 'id':
            cur = v
        else:
            var = v.group(2)
            idn = v.group(4) if v.group(3) != 'id' else cur
            var_id[var] = idn
    incl = {}
    for m in INCL_RE.finditer(body):
        incl[m.group(2)] = (m.group(1), m.group(3))
    root_fields = {m.group(2) for m in ROOTCAST_RE.finditer(body)}
    out = []
    for n, t in fields:
        if n in root_fields:
            continue
        inc = None
        idn = var_id.get(n)
        if t.endswith('Binding'):
            b = incl.get('binding_' + n) or next((v for k, v in incl.items() if v[1] in (n, n + 'View')), None)
            src = b[1] if b else n
            idn = var_id.get(src, idn)
            inc = camel_to_snake(t.rsplit('.', 1)[1][:-len('Binding')])
        out.append((n, t, idn, inc))
    return dict(cls=cls, pkg=pkg, path=os.path.relpath(path, JAVA), layout=layout, merge=merge,
                root_type=root_type, root_fields=sorted(root_fields), fields=out)


def binding_files():
    for root, _, files in os.walk(JAVA):
        if os.path.basename(root) == 'databinding':
            for f in sorted(files):
                if f.endswith('Binding.java'):
                    yield os.path.join(root, f)


def parse_all():
    return [parse(p) for p in sorted(binding_files())]


if __name__ == '__main__':
    bs = parse_all()
    print(len(bs))
    for b in bs:
        for n, t, idn, inc in b['fields']:
            if idn is None:
                print('NOID', b['cls'], n, t)
        if b['layout'] != camel_to_snake(b['cls'][:-7]):
            print('LAYOUTNAME', b['cls'], b['layout'])
    print(sum(len(b['fields']) for b in bs), sum(1 for b in bs if b['merge']))
