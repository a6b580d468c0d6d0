"""Collects the resource references the code makes to the R packages built from src/main/res.

refs() -> {type: {name: [(file, line_no, line_text)]}}; id aliases (ViewId, ViewIdRes, id_2, *Ids)
count as `id`. android.R and other libraries' R classes are left out.
"""
import os
import re
from collections import defaultdict

from rfiles import JAVA, norm_type

REF_RE = re.compile(r'(?<![A-Za-z0-9_])((?:[a-z][A-Za-z0-9_]*\.)*)(R|CommonR|EaseR)\.(\w+)\.(\w+)')
VIEWID_RE = re.compile(r'(?<![A-Za-z0-9_.])ViewId\.(\w+)')
LIB_R = re.compile(r'^import\s+(?!com\.solnevik|com\.hyphenate\.easeui|com\.mc\.fastkit|'
                   r'com\.example\.locationtracking|com\.belrenor)([\w.]+)\.R\b', re.M)


def source_files():
    for root, _, files in os.walk(JAVA):
        for f in files:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(root, f)
                rel = os.path.relpath(p, JAVA)
                if re.match(r'com/(solnevik/watcher|belrenor/sdk|solnevik/\w+|example/locationtracking/sdk/internal)/R(\.\d)?\.java$', rel):
                    continue
                yield p, rel


def refs():
    out = defaultdict(lambda: defaultdict(list))
    for p, rel in source_files():
        text = open(p, encoding='utf-8', errors='replace').read()
        lib_r = bool(LIB_R.search(text))
        static_viewid = 'import com.solnevik.watcher.R.ViewId' in text
        for i, line in enumerate(text.split('\n'), 1):
            for m in REF_RE.finditer(line):
                prefix = m.group(1)
                if prefix.startswith('android.') or (prefix and not prefix.startswith(
                        ('com.solnevik', 'com.hyphenate.easeui', 'com.mc.fastkit',
                         'com.example.locationtracking', 'com.belrenor'))):
                    continue
                if not prefix and m.group(2) == 'R' and lib_r:
                    continue
                out[norm_type(m.group(3))][m.group(4)].append((rel, i, line.strip()))
            if static_viewid:
                for m in VIEWID_RE.finditer(line):
                    out['id'][m.group(1)].append((rel, i, line.strip()))
    return out


if __name__ == '__main__':
    r = refs()
    for t in sorted(r):
        print(t, len(r[t]))
