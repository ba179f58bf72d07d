#!/usr/bin/env bash
# Copies src/main/java into the build's source dir, less the files pom.xml's excluded.sources lists.
# $1 = project dir, $2 = destination, $3 = the list (paths relative to src/main/java, whitespace-separated).
set -euo pipefail
rm -rf "$2" && mkdir -p "$2"
cp -a "$1/src/main/java/." "$2/"
for f in ${3-}; do rm -f "$2/$f"; done
