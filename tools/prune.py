#!/usr/bin/env python3
"""Recomputes not-built.txt (run from the repo root; builds offline with mvn -o): `all` tries every file, `try PREFIX...` brings
those files in, then each round moves failing files (and files importing a class only excluded files declare) back to the list,
until the build compiles; `check PREFIX...` compiles once with them in and prints the errors, leaving the list as it was."""
import os, re, subprocess, sys, glob, collections
HDR='# Files of src/main/java not yet in the build (paths below src/main/java); a file leaves this list when it compiles.\n'
allf=sorted(p[len('src/main/java/'):] for p in glob.glob('src/main/java/**/*.*',recursive=True) if p.endswith(('.kt','.java')))
mode=sys.argv[1] if len(sys.argv)>1 else 'all'
REP='# Repeats, kept out (their class is built from the other copy):\n'
nb=open('not-built.txt').read(); keep=set(l for l in nb.split(REP,1)[1].splitlines() if l.strip()) if REP in nb else set()
cur=[l.strip() for l in nb.split(REP,1)[0].splitlines() if l.strip() and not l.startswith('#')]
excl=set(keep) if mode=='all' else set(cur)|keep
if mode in ('try','check'):   # try to bring in the given files/prefixes
    for pre in sys.argv[2:]:
        excl={e for e in excl if not e.startswith(pre) or e in keep}
text={f:open('src/main/java/'+f,encoding='utf-8',errors='replace').read() for f in allf}
pkg={f:(re.search(r'^package\s+([\w.]+)',t,re.M) or [None,''])[1] for f,t in text.items()}
decl=collections.defaultdict(set)  # fq -> files
for f,t in text.items():
    for n in re.findall(r'^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|inner|enum|annotation|static)\s+)*(?:class|interface|object|enum)\s+(\w+)',t,re.M):
        decl[pkg[f]+'.'+n].add(f)
def closure(excl):
    changed=True
    while changed:
        changed=False
        for f in allf:
            if f in excl: continue
            t=text[f]
            bad=False
            for imp in re.findall(r'^import\s+([\w.]+)',t,re.M):
                fs=decl.get(imp)
                if fs and all(x in excl for x in fs): bad=True;break
            if not bad:
                words=set(re.findall(r'\b[A-Z]\w+\b',t))
                for w in words-{'Companion','Builder','Factory'}:
                    fs=decl.get(pkg[f]+'.'+w)
                    if fs and f not in fs and all(x in excl for x in fs): bad=True;break
            if bad: excl.add(f); changed=True
    return excl
def write(excl):
    open('not-built.txt','w').write(HDR+''.join(e+'\n' for e in sorted(excl-keep))+(REP+''.join(e+'\n' for e in sorted(keep)) if keep else ''))
orig=open('not-built.txt').read()
for rnd in range(40):
    if mode!='check': excl=closure(excl)
    write(excl)
    r=subprocess.run(['mvn','-B','-o','-q','compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    open('target/prune-last.log','w').write(out)
    if mode=='check':
        print('\n'.join(l for l in out.splitlines() if 'ERROR' in l or 'error:' in l)[:60000]); open('not-built.txt','w').write(orig); sys.exit(r.returncode)
    bad=set()
    for m in re.finditer(r'/target/src/([^\s:]+\.(?:kt|java))',out):
        bad.add(m.group(1))
    print(f'round {rnd}: included {len(allf)-len(excl)}, failing {len(bad)}, rc {r.returncode}',flush=True)
    if r.returncode==0: break
    if not bad:
        print(out[-3000:]); break
    excl|=bad
write(excl)
