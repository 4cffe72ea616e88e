#!/usr/bin/env python3
"""Rewrites pom.xml's <excluded.sources>: starting from every file, compiles, leaves out each file that
the compilers name in an error, and repeats until the build compiles. Run from the project's root; each round's compiler output stays in
target/excludes-round-N.log (the round where javac first runs shows every Java file's own errors)."""
import os, re, subprocess, sys

ROOT = 'src/main/java'
ERR = re.compile(r'^\[ERROR\] /\S*?/target/src/(\S+?\.(?:kt|java))[:\s]', re.M)

def all_files():
    out = set()
    for d, _, fs in os.walk(ROOT):
        out |= {os.path.relpath(os.path.join(d, f), ROOT) for f in fs if f.endswith(('.java', '.kt'))}
    return out

def compact(files, excluded):
    inc = files - excluded
    dirs = {os.path.dirname(f) for f in files}
    dirs |= {p for d in list(dirs) for p in [d[:i] for i in range(len(d)) if d[i] == '/']}
    full = {d for d in dirs if d and not any(f.startswith(d + '/') for f in inc)}
    top = {d for d in full if not any(d.startswith(o + '/') for o in full)}
    rest = {f for f in excluded if not any(f.startswith(d + '/') for d in top)}
    return sorted(top | rest)

# the second copy of a class that stands twice stays out: the build holds one copy
KEEP_OUT = {'androidx/appcompat/widget/a/AppGuideActivity.java'}
files, excluded = all_files(), set(KEEP_OUT)
for i in range(60):
    r = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dexcluded.sources=' + ' '.join(sorted(excluded))],
                       capture_output=True, text=True)
    open(f'target/excludes-round-{i + 1}.log', 'w').write(r.stdout)
    bad = set(ERR.findall(r.stdout)) - excluded
    print(f'round {i + 1}: {len(files) - len(excluded)} files in, {len(bad)} with errors', flush=True)
    if r.returncode == 0:
        break
    if not bad:
        sys.exit('the build fails with no file named:\n' + r.stdout[-3000:])
    excluded |= bad
pom = open('pom.xml').read()
body = ''.join(f'      {e}\n' for e in compact(files, excluded))
pom = re.sub(r'(<excluded\.sources>\n).*?(    </excluded\.sources>)', lambda m: m.group(1) + body + m.group(2), pom, count=1, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(files) - len(excluded)} of {len(files)} files in the build')
