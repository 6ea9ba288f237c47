"""Unpacks every aar in a folder: its classes into the build's class folder, its res into <name>/res."""
import io, os, sys, zipfile

aar_dir, classes_dir = sys.argv[1], sys.argv[2]
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith('.aar'):
        continue
    base = name[:-len('.aar')]
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        for entry in aar.namelist():
            if entry.startswith('res/') and not entry.endswith('/'):
                aar.extract(entry, os.path.join(aar_dir, base))
        if 'classes.jar' in aar.namelist():
            with zipfile.ZipFile(io.BytesIO(aar.read('classes.jar'))) as jar:
                jar.extractall(classes_dir)
