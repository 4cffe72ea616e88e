#!/usr/bin/env bash
# Run by Maven (generate-sources): copies src/main/java into target/src, less the files and folders that
# pom.xml's <excluded.sources> lists (paths under src/main/java). Both compilers read target/src and stubs/.
# -Dexcluded.sources= (empty) copies every file: the full compile.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/src; mkdir -p "$OUT"
EX=$(printf '%s\n' $* | sed 's|/*$||')
( cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' ) | sort | while read -r f; do
  skip=
  for e in $EX; do case "$f" in "$e"|"$e"/*) skip=1; break;; esac; done
  [ -n "$skip" ] || echo "$f"
done > target/included.txt
# keep timestamps so that unchanged files are not recompiled; drop what left the list
( cd "$OUT" && find . -type f | sed 's|^\./||' | sort ) | comm -23 - target/included.txt | (cd "$OUT" && xargs -r rm -f)
( cd src/main/java && xargs -r -d "\n" cp --parents -p -u -t "../../../$OUT" < ../../../target/included.txt )
echo "sources.sh: $(wc -l < target/included.txt) of $(find src/main/java -type f | wc -l) files in the build"
