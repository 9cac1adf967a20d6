#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, res/ to aapt), links the app's
# resources with Debian's aapt into the resource package that Robolectric loads and into R, and writes
# an R for each library package (and each package of the app that imports its own R) that extends the app's.
set -euo pipefail
base=$1; target=$2
app_pkg=com.renmetra.surveys
extra_pkgs="app.offerwall.sdk app.surveys.sdk"
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$target/aar" "$gen"; mkdir -p "$target/aar" "$gen" "$target/classes" "$target/test-classes"

res_args=(-S "$base/src/main/res")
r_pkgs=()
unpack() { # aar dir, class destination
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); dir=$target/aar/$name
    [ -d "$dir" ] && continue
    mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$2"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$2"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      r_pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1):$dir/R.txt")
    fi
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

# material 1.4's time-picker layouts need constraintlayout 2.x, which aapt can't link
ignore='!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~'
for n in material_clock_display material_clock_display_divider material_clock_period_toggle \
         material_clock_period_toggle_land material_clockface_textview material_clockface_view \
         material_radial_view_group material_textinput_timepicker material_timepicker.xml \
         material_timepicker_dialog.xml material_timepicker_textinput_display.xml; do
  case $n in *.xml) ignore="$ignore:$n";; *) ignore="$ignore:$n.xml";; esac
done

aapt package -f -m --auto-add-overlay --ignore-assets "$ignore" \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -F "$target/resources.ap_" -J "$gen" > "$target/aapt.log" 2>&1 || { cat "$target/aapt.log"; exit 1; }

app_r=$gen/${app_pkg//.//}/R.java
sed -i 's/public static final class/public static class/' "$app_r"
write_r() { # package, nested types
  local dir=$gen/${1//.//}; mkdir -p "$dir"
  { echo "package $1;"; echo "public final class R {"
    for t in $2; do echo "    public static class $t extends $app_pkg.R.$t {}"; done
    echo "}"; } > "$dir/R.java"
}
all_types=$(sed -n 's/^    public static class \([a-z_]*\) {$/\1/p' "$app_r")
for p in "${r_pkgs[@]}"; do
  pkg=${p%%:*}; [ "$pkg" = "$app_pkg" ] && continue
  types=$(awk '{print $2}' "${p#*:}" | sort -u | grep -xF "$all_types" || true)
  write_r "$pkg" "$types"
done
for pkg in $extra_pkgs; do write_r "$pkg" "$all_types"; done
