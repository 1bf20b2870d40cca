#!/usr/bin/env python3
"""grow.py: lists the files of src/main/java that compile together with the build (a javac fixpoint: compile
every candidate, drop the files with errors, repeat), to widen build/compiled-set.txt part by part.
Run from the project root after `mvn -q clean generate-sources` (target/classes then holds only the AARs' classes):
  mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt && python3 build/grow.py > target/grown.txt
EXTRA_CP adds class folders (e.g. the set's Kotlin classes, compiled beforehand). Needs about 5 GB of heap; annotation processors are off, so Dagger/Kotlin-dependent files need a real build."""
import glob, os, re, subprocess, sys
src = [f for f in glob.glob('src/main/java/**/*.java', recursive=True)
       if not re.match(r'R(\$.*)?\.java$', os.path.basename(f)) and not f.endswith('.2.java')]
extra = glob.glob('stubs/java/**/*.java', recursive=True) + glob.glob('target/generated-sources/r/**/*.java', recursive=True)
cp = open('target/cp.txt').read().strip() + ':target/classes' + ''.join(':' + p for p in os.environ.get('EXTRA_CP', '').split(':') if p)
while True:
    open('target/grow-src.txt', 'w').write('\n'.join(src + extra) + '\n')
    r = subprocess.run(['javac', '-J-Xmx5g', '-nowarn', '-Xmaxerrs', '200000', '-XDshould-stop.ifError=FLOW', '-proc:none',
                        '-source', '8', '-target', '8', '-encoding', 'UTF-8', '-cp', cp, '-d', 'target/grow-out',
                        '@target/grow-src.txt'], capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+?\.java):\d+: error', r.stdout + r.stderr, re.M))
    print(len(src), 'candidates,', len(bad), 'with errors', file=sys.stderr)
    if not bad: break
    src = [f for f in src if f not in bad]
print('\n'.join(sorted(f[len('src/main/java/'):] for f in src)))
