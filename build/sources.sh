#!/usr/bin/env bash
# Copies src/main/java and stubs/ into one source folder for kotlinc and javac, leaving out each
# path (relative to src/main/java or stubs/) listed in PENDING: files not yet in the build.
#   sources.sh BASEDIR DEST PENDING
set -euo pipefail
BASEDIR=$1 DEST=$2 PENDING=${3:-/dev/null}
rm -rf "$DEST"; mkdir -p "$DEST"
for root in "$BASEDIR/src/main/java" "$BASEDIR/stubs"; do
  [ -d "$root" ] && cp -r "$root/." "$DEST/"
done
if [ -f "$PENDING" ]; then
  { grep -v -e '^#' -e '^[[:space:]]*$' "$PENDING" || true; } | while read -r p; do rm -rf "${DEST:?}/$p"; done
fi
echo "sources.sh: $(find "$DEST" -name '*.kt' -o -name '*.java' | wc -l) source files"
