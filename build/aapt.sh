#!/usr/bin/env bash
# aapt.sh <basedir> <target> <android-all.jar> <file of extra R packages>
# Links src/main/res with every AAR's res into R (the app package and each package the code imports R from)
# and into target/app.ap_, the resource apk Robolectric reads.
set -euo pipefail; shopt -s nullglob
base=$1; target=$2; androidall=$3; more=$(grep -v '^#' "$4" | xargs | tr ' ' ':'); aars=$target/aar
fw=/usr/share/android-framework-res/framework-res.apk   # API 29
mkdir -p "$target/generated-sources/r" "$target/classes" "$target/fwx/res/values"
# 1. public android resources newer than API 29 (lStar, system_neutral1_600, ...), taken from android-all's
#    R classes, in a tiny 'android' package: attrs past the last API 29 attr, colors by name
aapt d resources "$fw" 2>/dev/null | sed -n 's/.* android:color\/\([A-Za-z_0-9]*\):.*/\1/p' | sort -u > "$target/fwx/colors29.txt"
{ echo '<resources>'
  javap -constants -cp "$androidall" 'android.R$attr' |
    sed -n 's/.* int \([A-Za-z_0-9]*\) = \([0-9]*\);/\1 \2/p' |
    while read -r n v; do
      if [ "$v" -gt $((0x01010606)) ]; then
        printf '<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"; fi
    done
  javap -constants -cp "$androidall" 'android.R$color' |
    sed -n 's/.* int \([A-Za-z_0-9]*\) = \([0-9]*\);/\1 \2/p' |
    while read -r n v; do
      if ! grep -qx "$n" "$target/fwx/colors29.txt"; then
        printf '<color name="%s">#ff808080</color><public type="color" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"; fi
    done
  echo '</resources>'; } > "$target/fwx/res/values/attrs.xml"
echo '<manifest package="android"/>' > "$target/fwx/AndroidManifest.xml"
aapt package -f -x -M "$target/fwx/AndroidManifest.xml" -S "$target/fwx/res" -F "$target/fwx.apk"
# 2. unzip AARs; classes.jar + libs/*.jar straight into target/classes (compile and test class path)
res=(); pkgs=()
for f in "$aars"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    if [ -d "$d/res" ]; then   # aapt2-era values that aapt v1 rejects
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      python3 "$base/build/aar-res-fix.py" "$d/res"
    fi
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$target/classes" 2>/dev/null
  done
  # the support library's res repeats AndroidX's attrs in older formats; its classes come in without it
  case ${d##*/} in com.android.support.*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res");; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")   # AARs ship R.txt, no R.class
done
# 3. link: app res first (wins), AAR res as overlays
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" $(echo "$more" | tr ':' ' ') | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$fw" -I "$target/fwx.apk" -J "$target/generated-sources/r" -F "$target/app.ap_" \
  ${extra:+--extra-packages "$extra"} 2> >(grep -v -e 'beyond type entryCount' -e 'entry count inconsistent' -e 'ResourceType W' \
    -e 'Package not found for resource' -e 'has no default translation' -e 'libpng warning' >&2)
