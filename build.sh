#!/bin/sh
# Builds R.java, packages src/main/res under the ids R.java gives, and checks each id.
set -e
J=src/main/java/com/ralnerex/science31688/R.java
mkdir -p target
javac -d target/classes $J
awk -F'[ ;=]+' '/class/ { type = $6 } /int/ { printf "com.ralnerex.science31688:%s/%s = 0x%x\n", type, $5, $6 }' $J |
    sed 's/\(Base\|Theme\)_/\1./g' > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --stable-ids target/ids.txt -o target/res.apk target/res.zip
aapt2 dump resources target/res.apk | awk '
    FILENAME != "-" { sub(/.*:/, "", $1); want[$3 " " $1] = 1; next }
    $1 == "resource" { got[$2 " " $3] = 1 }
    END {
        for (r in want) if (r in got) pass++; else { fail++; print "not packaged: " r }
        for (r in got) if (!(r in want)) { fail++; print "not in R.java: " r }
        print pass + 0 " passed, " fail + 0 " failed"
        exit fail > 0
    }' target/ids.txt -
