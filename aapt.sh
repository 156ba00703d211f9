#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project folder, after
# maven-dependency-plugin has copied the AARs to target/aar (compile scope) and target/aar-test (test).
# 1. Unpacks each AAR; its classes.jar goes into target/classes (test AARs: target/test-classes).
# 2. aapt compiles src/main/res plus every AAR's res against the framework into target/resources.ap_
#    (Robolectric loads it, see src/test/resources/com/android/tools/test_config.properties) and
#    writes R.java for the app and for each AAR package (one aapt run, so every package gets the same final ids) to
#    target/generated-sources/r.  Needs: apt-get install aapt android-framework-res
set -euo pipefail
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "aapt.sh: apt-get install aapt android-framework-res" >&2; exit 1; }

res=(-S src/main/res) pkgs=()
for aar in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar} classes=$T/classes
  [[ $aar == "$T"/aar-test/* ]] && classes=$T/test-classes
  rm -rf "$dir" && mkdir -p "$dir" "$classes"
  (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$dir/classes.jar" && rm -f META-INF/MANIFEST.MF)
  [ "$classes" = "$T/classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
