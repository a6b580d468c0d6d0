#!/usr/bin/env python3
"""Brings into the build every file that compiles: a full check (all files but those kept out for
good), then the error-free ones compiled on their own, dropping those that still fail (they need
a file that is out), until the rest compiles. Rewrites excluded.txt.
    python3 tools/grow.py [build-dir]
"""
import os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else '/tmp/grow-build'
SRC = os.path.join(BASE, 'src/main/java')
LIST = os.path.join(BASE, 'excluded.txt')
ERR = re.compile(r'^\[ERROR\] (?:file://)?\S*/gen-src/(\S+?\.(?:kt|java))[:\[]')


def compile_(excluded):
    cmd = ['mvn', '-o', '-q', '-B', 'compile', f'-Dbuild.dir={BUILD}', f'-Dexcluded={excluded}']
    p = subprocess.run(cmd, cwd=BASE, capture_output=True, text=True,
                       env=dict(os.environ, MAVEN_OPTS='-Xmx6g'))
    out = p.stdout + p.stderr
    n = len([f for f in os.listdir(os.path.dirname(BUILD)) if f.startswith(os.path.basename(BUILD) + '.log')])
    with open(f'{BUILD}.log.{n}', 'w') as f:
        f.write(out)
    errs = {m.group(1) for m in map(ERR.match, out.splitlines()) if m}
    if p.returncode != 0 and not errs:
        sys.stderr.write(out[-5000:])
        sys.exit('build failed without file errors')
    return errs


MODS = (r'(?:(?:@[\w.]+(?:\([^)]*\))?|public|private|internal|protected|open|abstract|sealed|data|inline|'
        r'value|annotation|inner|final|static|suspend|operator|infix|tailrec|external|lateinit|override|'
        r'expect|actual|enum|fun)\s+)*')
DECL = re.compile(r'^' + MODS + r'(?:class|interface|object|typealias|@interface|record)\s+`?(\w+)|^' + MODS +
                  r'(?:fun|val|var|const\s+val)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, *]+\.)?`?(\w+)', re.M)
TOKEN = re.compile(r'\b[A-Za-z_]\w*\b')


def read(path):
    try:
        return open(path, encoding='utf-8', errors='replace').read()
    except OSError:
        return ''


def closure(files, paths, out):
    """Adds to `out` every file that names something declared in a file of `out` (same package,
    imported by name or by package, or written in full)."""
    info = {}
    for f in files:
        text = read(paths[f])
        pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = pkg.group(1) if pkg else ''
        top = [l for l in text.splitlines() if not l.startswith((' ', '\t', '}'))]
        decls = {a or b for a, b in DECL.findall('\n'.join(top))}
        imports = set(re.findall(r'^\s*import\s+([\w.]+)(?:\.\*)?', text, re.M))
        stars = set(re.findall(r'^\s*import\s+([\w.]+)\.\*', text, re.M))
        info[f] = (pkg, decls, imports, stars, set(TOKEN.findall(text)), text)
    out = set(out)
    # the first commit's R files stand in for aapt's R, which is always there: they hide nothing
    seeds = {f for f in out if re.search(r'(^|/)R(\.\d)?\.java$', f)}
    out -= seeds
    owners = {}
    for f, (pkg, decls, *_rest) in info.items():
        for d in decls:
            owners.setdefault((pkg, d), set()).add(f)
    while True:
        names = {}
        for f in out:
            if f in info:
                pkg, decls = info[f][0], info[f][1]
                for d in decls:
                    # a name that a file in the build declares too (an older copy kept out) hides nothing
                    if owners[(pkg, d)] <= out:
                        names.setdefault(d, set()).add(pkg)
        added = set()
        for f in files:
            if f in out or f not in info:
                continue
            pkg, _, imports, stars, tokens, text = info[f]
            for t in tokens & names.keys():
                for p in names[t]:
                    if p == pkg or p in stars or f'{p}.{t}' in imports or f'{p}.{t}' in text:
                        added.add(f)
                        break
                if f in added:
                    break
        if not added:
            return out | seeds
        out |= added


def sources():
    files, paths = [], {}
    for top in (SRC, os.path.join(BASE, 'stubs')):
        for root, _, fs in os.walk(top):
            for f in fs:
                if f.endswith(('.kt', '.java')):
                    rel = os.path.relpath(os.path.join(root, f), top)
                    files.append(rel)
                    paths[rel] = os.path.join(root, f)
    return files, paths


def main():
    lines = open(LIST, encoding='utf-8').read().splitlines()
    header = [l for l in lines if l.startswith('#')]
    reasons, permanent = {}, []
    for l in lines:
        if l.strip() and not l.startswith('#'):
            path = l.split()[0]
            reasons[path] = l
            if '# not yet compiled' not in l:
                permanent.append(path)
    files, paths = sources()
    errs = compile_('all') - set(permanent)
    out = sorted(closure(files, paths, errs | set(permanent)) - set(permanent))
    print('full check: files with errors', len(out), flush=True)
    while True:
        new = set(sources()[0]) - set(files)
        files, paths = sources()
        keep_out = set(out) | new
        body = []
        for f in sorted(files):
            if f in permanent:
                body.append(reasons[f])
            elif f in keep_out:
                body.append(reasons.get(f) if f in reasons and '# not yet compiled' in reasons[f]
                            else f'{f}  # not yet compiled (new)')
        open(LIST, 'w', encoding='utf-8').write('\n'.join(header + body) + '\n')
        errs = compile_(LIST)
        if not errs:
            break
        print('still failing', len(errs), sorted(errs)[:10], flush=True)
        out = sorted(closure(files, paths, keep_out | errs | set(permanent)) - set(permanent))
    print('in the build:', len(files) - len(out) - len(permanent), 'kept out:', len(out) + len(permanent))


if __name__ == '__main__':
    main()
