set -e
npm ci --legacy-peer-deps
rm -rf target/res
mkdir -p target
cp -r src/main/res target/res
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf \
    node_modules/@react-navigation/elements/lib/module/assets/*-icon.png \
    node_modules/@react-navigation/elements/lib/module/assets/*-mask.png; do
  case $f in *.ttf) d=raw ;; *) d=drawable ;; esac
  cp "$f" target/res/$d/$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_).${f##*.}
done
awk '/class/ { t = $5 } /static int/ { n = $4; if (t == "style") gsub("_", ".", n); print "com.brivanex.terminal:" t "/" n " = " substr($6, 1, 10) }' \
  src/main/java/com/brivanex/terminal/R.java > target/ids.txt
aapt2 compile --dir target/res -o target/res.zip
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -o target/resources.apk target/res.zip
cd target && jar xf "$2" classes.jar
