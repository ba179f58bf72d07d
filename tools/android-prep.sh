#!/usr/bin/env bash
# Unpacks the AARs Maven resolved, puts their classes on the class path dirs and runs Debian's aapt
# for R.java and the resource APK. Called by Maven (exec-maven-plugin): $1 = project dir, $2 = target dir.
set -euo pipefail
base=$1 target=$2
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then bash "$base/tools/setup-debian.sh"; fi
out=$target/android
rm -rf "$out/aar" "$out/classes" "$out/test-classes" "$target/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$target/generated-sources/r"
main=$(tr ':' '\n' < "$out/aar-main.txt")
res=() pkgs=()
for aar in $(tr ':' '\n' < "$out/aar-all.txt"); do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$out/aar/$name
  unzip -qo "$aar" -d "$dir"
  if grep -qxF "$aar" <<<"$main"; then dest=$out/classes; else dest=$out/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
  rm -rf "$dest/META-INF"
  grep -qxF "$aar" <<<"$main" || continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [[ " ${pkgs[*]-} " != *" $p "* ]] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$fw" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
