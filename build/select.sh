#!/usr/bin/env bash
# select.sh <basedir> <target> <set file>: copies the compiled set of src/main/java to target/selected-src,
# and its tests (src/test/java) to target/selected-test.
# Each line of the set file is a path or glob under src/main/java ('**' crosses folders), or under
# src/test/java when it starts with 'test/'; a line starting with '!' drops what it matches; '#' starts a comment.
# The given R sources (R.java, R$*.java) never enter: aapt generates R with the same ids (res/values/public.xml).
set -euo pipefail; shopt -s globstar nullglob
base=$1; target=$2; set=$3
rm -rf "$target/selected-src" "$target/selected-test"; mkdir -p "$target/selected-src" "$target/selected-test"
declare -A keep=()
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  drop=; [[ $line == !* ]] && { drop=1; line=${line#!}; }
  if [[ $line == test/* ]]; then root=src/test/java; line=${line#test/}; else root=src/main/java; fi
  cd "$base/$root"
  for f in $line; do
    if [ -d "$f" ]; then files=("$f"/**/*.java "$f"/**/*.kt); else files=("$f"); fi
    for g in "${files[@]}"; do
      k="$root/$g"; if [ -n "$drop" ]; then unset 'keep[$k]'; else keep[$k]=1; fi
    done
  done
done < "$set"
cd "$base"
n=0
for f in "${!keep[@]}"; do
  case "${f##*/}" in R.java|R\$*.java) continue;; esac
  [[ $f == *.java || $f == *.kt ]] && [ -f "$f" ] || continue
  if [[ $f == src/test/java/* ]]; then rel=selected-test/${f#src/test/java/}; else rel=selected-src/${f#src/main/java/}; fi
  mkdir -p "$target/$(dirname "$rel")"; cp "$f" "$target/$rel"; n=$((n + 1))
done
echo "select.sh: $n files in the compiled set"
