#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project directory, right after
# dependency:build-classpath wrote target/aars.txt (every resolved AAR, ':'-separated).
#  1. target/src: src/main/java less the files named in not-built.txt (the files not yet built)
#  2. each AAR: classes.jar (+ libs/*.jar) unzipped into target/classes; res/ made digestible for aapt v1
#  3. aapt: src/main/res + AAR res -> target/resources.ap_ (for Robolectric) and R.java for the app
#     package, the SDK packages carried in the tree and every library package (--extra-packages)
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
# R classes of the SDKs that live in this tree or in stubs/, from the app's own resources
OWN_PKGS=com.velsalin.fireworklibrary:com.velsalin.fireworkadsservice:com.appsamurai.peltedor:com.razorpay:com.visa:br.com.ilhasoft.support.validation:in.juspay.hypersdk:com.paytm.pgsdk
# compiled classes from an earlier build would hide files that left the build: start clean
rm -rf "$T/aar" "$T/generated-sources/r" "$T/src" "$T/classes"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/src"

(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' |
  grep -vxFf <(grep -v '^#' ../../../not-built.txt | grep .) | tar -cf - -T -) | tar -xf - -C "$T/src"

res=(); pkgs=()
IFS=: read -r -a aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # drop resource dirs for API 30+ (-v30, -v31, ...): aapt v1 cannot compile all of them
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\|[0-9][0-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    # aapt2-only syntax: <id name=../>, format= on android: attrs in styleables, <dimen>30%</dimen>
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
      s{<dimen name="([^"]+)">([0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g' {} +
    # forward references to ids declared later: @id/x -> @+id/x
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{="\@id/}{="\@+id/}g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done

assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$( (printf '%s\n' "${pkgs[@]}"; tr : '\n' <<<"$OWN_PKGS") | grep . | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# R.java files are mostly javadoc: strip it, javac and kotlinc get much faster
find "$T/generated-sources/r" -name R.java -exec perl -0777 -pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
