#!/usr/bin/env bash
# Unpacks every AAR copied to target/aars: its classes.jar into target/classes, its res/ and
# AndroidManifest.xml into target/aar-res/<name>/ (aapt reads them from there).
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar-res"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  rm -rf "$out" && mkdir -p "$out"
  unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$out" 2>/dev/null || true
  if [ -f "$out/classes.jar" ]; then
    unzip -qo "$out/classes.jar" -d "$target/classes" && rm -rf "$target/classes/META-INF"
    rm "$out/classes.jar"
  fi
done
