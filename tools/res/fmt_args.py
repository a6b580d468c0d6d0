"""Finds how many format arguments the code passes with each R.string (getString(id, a, b),
getString(id).format(a), String.format(getString(id), a) ...). Prints name -> max count."""
import os
import re
import sys
from collections import defaultdict

sys.path.insert(0, os.path.dirname(__file__))
from refs import refs  # noqa: E402
from rfiles import JAVA  # noqa: E402


def skip_str(t, i):
    q = t[i]
    if t.startswith('"""', i):
        j = t.find('"""', i + 3)
        return j + 3
    i += 1
    while i < len(t) and t[i] != q:
        if t[i] == '\\':
            i += 1
        i += 1
    return i + 1


def call_args_after(t, i):
    """t[i] is just after the ref. Returns (#args after the ref in the enclosing call, index of
    the enclosing call's ')')."""
    depth = 0
    n = 0
    seen = False
    while i < len(t):
        c = t[i]
        if c in '"\'':
            i = skip_str(t, i)
            continue
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                return n, i
            depth -= 1
        elif c == ',' and depth == 0:
            n += 1
            seen = True
        i += 1
    return n, i


def callee_before(t, i):
    """Name of the call whose '(' encloses position i, and the '(' index."""
    depth = 0
    while i > 0:
        i -= 1
        c = t[i]
        if c in ')]}':
            depth += 1
        elif c in '([{':
            if depth == 0:
                if c != '(':
                    return None, i
                m = re.search(r'([\w.]+)\s*$', t[:i])
                return (m.group(1) if m else None), i
            depth -= 1
    return None, 0


GET = re.compile(r'(getString|getResString|getStr|stringResource|string|getText|str|resString|getStringRes)$')


def analyse():
    r = refs()['string']
    res = defaultdict(int)
    where = defaultdict(list)
    cache = {}
    for name, locs in r.items():
        for f, line, _ in locs:
            if f not in cache:
                cache[f] = open(os.path.join(JAVA, f), encoding='utf-8', errors='replace').read()
            t = cache[f]
            lines = t.split('\n')
            off = sum(len(x) + 1 for x in lines[:line - 1])
            for m in re.finditer(r'R\.string\.' + name + r'\b', lines[line - 1]):
                p = off + m.end()
                callee, lp = callee_before(t, off + m.start())
                nargs, rp = call_args_after(t, p)
                cnt = 0
                if callee and GET.search(callee) and callee.split('.')[-1] != 'format':
                    cnt = nargs
                    after = t[rp + 1:rp + 40]
                    fm = re.match(r'\s*\??\.format\(', after)
                    if fm:
                        cnt += call_args_after(t, rp + 1 + fm.end())[0] + 1
                    else:
                        outer, olp = callee_before(t, lp)
                        if outer and outer.split('.')[-1] == 'format':
                            # String.format(getString(id), a, b): args after getString(...)
                            cnt += call_args_after(t, rp + 1)[0]
                            where[name].append((f, line, 'String.format'))
                elif callee and callee.split('.')[-1] == 'format':
                    cnt = nargs
                elif nargs and callee:
                    where[name].append((f, line, 'other:' + callee + ':' + str(nargs)))
                if cnt:
                    where[name].append((f, line, callee + ':' + str(cnt)))
                res[name] = max(res[name], cnt)
    return res, where


if __name__ == '__main__':
    res, where = analyse()
    for n in sorted(res):
        if res[n] or where.get(n):
            print(n, res[n], where.get(n))
