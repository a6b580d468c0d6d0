#!/usr/bin/env python3
"""Compares aapt's generated com/solnevik/watcher/R.java with the first commit's R files.

Every id of the first commit's R files (watcher R.java..R.7.java and the module R files) must
be in the generated R at the same value. Two types cannot keep their type byte under aapt 1,
which requires attr to be the first type (0x7f01): attr keeps its entry numbers under 0x7f01
and anim under 0x7f02 (see gen_values.py); those are checked with that mapping and counted
apart. Styleable arrays are checked with the same attr mapping, indexes as they are.

Usage: python3 tools/res/check_ids.py <dir given to aapt -J>   (exit 1 on a mismatch)
"""
import os
import re
import sys

sys.path.insert(0, os.path.dirname(__file__))
from rfiles import read_all  # noqa: E402

MOVED_TYPE = {'attr': 0x01, 'anim': 0x02}


def moved(v):
    if (v >> 24) == 0x7f and ((v >> 16) & 0xFF) == 0x04:
        return (v & 0xFF00FFFF) | (0x01 << 16)
    return v


def parse_generated(path):
    text = open(path, encoding='utf-8').read()
    out = {}
    cls = None
    for line in text.split('\n'):
        m = re.search(r'public static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.search(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and cls:
            out[(cls, m.group(1))] = int(m.group(2), 0)
    for m in re.finditer(r'public static final int\[\] (\w+) = \{([^}]*)\}', text):
        out[('styleable', m.group(1))] = [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(2))]
    return out


def main():
    gen_dir = sys.argv[1] if len(sys.argv) > 1 else '/tmp/rcheck/gen'
    gen = parse_generated(os.path.join(gen_dir, 'com', 'solnevik', 'watcher', 'R.java'))
    bad = 0
    ok = 0
    shifted = 0
    for f, t, n, v in read_all():
        key = (t, n)
        if key not in gen:
            print('MISSING %s %s.%s (%s)' % (f, t, n, v if isinstance(v, int) else '[]'))
            bad += 1
            continue
        g = gen[key]
        if t == 'styleable' and isinstance(v, list):
            want = [moved(x) for x in v]
        elif t in MOVED_TYPE:
            want = (v & 0xFF00FFFF) | (MOVED_TYPE[t] << 16)
        else:
            want = v
        if g != want:
            print('MISMATCH %s %s.%s first commit %s, aapt %s' % (
                f, t, n, [hex(x) for x in v] if isinstance(v, list) else hex(v),
                [hex(x) for x in g] if isinstance(g, list) else hex(g)))
            bad += 1
        elif t in MOVED_TYPE or (t == 'styleable' and isinstance(v, list) and want != v):
            shifted += 1
        else:
            ok += 1
    print('same value: %d; attr/anim kept entry under the type aapt 1 requires: %d; mismatches: %d'
          % (ok, shifted, bad))
    sys.exit(1 if bad else 0)


if __name__ == '__main__':
    main()
