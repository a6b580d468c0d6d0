#!/usr/bin/env python3
"""Walks the POMs of the root libraries with Gradle's rules (highest version wins) and prints
the flat dependency list that pom.xml carries. Used by hand when the root list changes:
    python3 tools/resolve_deps.py tools/deps-roots.txt > tools/deps-resolved.txt
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
# KMP roots hold no classes: their JVM/Android variants stand in for them.
KMP = {('androidx.annotation', 'annotation'): 'annotation-jvm',
       ('androidx.collection', 'collection'): 'collection-jvm',
       ('org.jetbrains.kotlinx', 'kotlinx-coroutines-core'): 'kotlinx-coroutines-core-jvm',
       ('com.squareup.okio', 'okio'): 'okio-jvm',
       ('org.jetbrains.kotlinx', 'atomicfu'): 'atomicfu-jvm',
       ('androidx.lifecycle', 'lifecycle-common'): 'lifecycle-common-jvm',
       ('androidx.lifecycle', 'lifecycle-runtime'): 'lifecycle-runtime-android',
       ('androidx.lifecycle', 'lifecycle-runtime-ktx'): 'lifecycle-runtime-ktx-android',
       ('androidx.lifecycle', 'lifecycle-viewmodel'): 'lifecycle-viewmodel-android'}
DROP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common'), ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk7'),
        ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk8')}
PINS = {}


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(gavs):
    todo = [x for x in gavs if not os.path.exists(pom_path(*x))]
    def one(x):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={x[0]}:{x[1]}:{x[2]}:pom',
                        '-Dtransitive=false'], capture_output=True)
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(one, todo))


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        out.append((0, int(p), '') if p.isdigit() else (-1, 0, p))
    return out


_cache = {}


def load(g, a, v):
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([key])
    if not os.path.exists(p):
        sys.stderr.write(f'missing pom {g}:{a}:{v}\n')
        _cache[key] = None
        return None
    root = ET.parse(p).getroot()
    def t(e, n):
        x = e.find(NS + n)
        return x.text.strip() if x is not None and x.text else None
    info = {'props': {}, 'dm': {}, 'deps': [], 'packaging': t(root, 'packaging') or 'jar'}
    par = root.find(NS + 'parent')
    if par is not None:
        pi = load(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        if pi:
            info['props'].update(pi['props'])
            info['dm'].update(pi['dm'])
    info['props'].update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v})
    pr = root.find(NS + 'properties')
    if pr is not None:
        for e in pr:
            info['props'][e.tag.replace(NS, '')] = (e.text or '').strip()
    def sub(s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: info['props'].get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
            if t(d, 'scope') == 'import' and t(d, 'type') == 'pom':
                bi = load(dg, da, clean(dv))
                if bi:
                    for k, val in bi['dm'].items():
                        info['dm'].setdefault(k, val)
            else:
                info['dm'][(dg, da)] = dv
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            scope = t(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true':
                continue
            dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
            dv = sub(t(d, 'version')) or info['dm'].get((dg, da))
            if dv is None:
                sys.stderr.write(f'no version for {dg}:{da} in {g}:{a}:{v}\n')
                continue
            info['deps'].append((dg, da, clean(dv)))
    _cache[key] = info
    return info


def clean(v):
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)[,\])]', v)
    if m:
        return m.group(1).strip() or v
    return v


def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if line:
            g, a, v = line.split(':')[:3]
            roots.append((g, a, v))
            if line.endswith('!'):
                pass
    for g, a, v in roots:
        if v.endswith('!'):
            PINS[(g, a)] = v[:-1]
    roots = [(g, a, v.rstrip('!')) for g, a, v in roots]
    fetch(roots)
    sel = {}
    while True:
        want = {}
        stack = list(roots)
        seen = set()
        while stack:
            g, a, v = stack.pop()
            if (g, a) in KMP:
                a = KMP[(g, a)]
            if (g, a) in DROP:
                continue
            if (g, a) in PINS:
                v = PINS[(g, a)]
            cur = want.get((g, a))
            if cur is None or vkey(v) > vkey(cur):
                want[(g, a)] = v
            v = sel.get((g, a), v)
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            info = load(g, a, v)
            if info:
                stack.extend(info['deps'])
        if want == sel:
            break
        sel = want
    for (g, a), v in sorted(sel.items()):
        info = load(g, a, v)
        pk = info['packaging'] if info else '?'
        print(f'{g}:{a}:{v}:{"aar" if pk == "aar" else "jar"}')


if __name__ == '__main__':
    main()
