#!/usr/bin/python3
"""Makes the placeholder art, sounds and fonts under src/main/res/drawable* and src/main/assets.

Each picture is one plain shape in its own colour (a word on buttons and icons, states of a control
in different colours), each sound a 0.1 s silent file of its format, each font a copy of a Debian
font. Needs Debian's python3-pil, sox, libsox-fmt-all and fonts-dejavu-core. Run:
/usr/bin/python3 tools/make_placeholders.py
"""
import colorsys
import hashlib
import os
import shutil
import subprocess

from PIL import Image, ImageDraw, ImageFont

RES = "src/main/res"
ASSETS = "src/main/assets"
FONTS = "/usr/share/fonts/truetype/dejavu/"
GREY = "#b0b0b0"


def colour(name):
    """A steady colour of its own for each name."""
    h = int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65535.0
    r, g, b = colorsys.hsv_to_rgb(h, 0.65, 0.85)
    return "#%02x%02x%02x" % (int(r * 255), int(g * 255), int(b * 255))


def ink(fill):
    """Black or white, whichever reads better on the fill."""
    r, g, b = (int(fill[i:i + 2], 16) for i in (1, 3, 5))
    return "#202020" if 0.299 * r + 0.587 * g + 0.114 * b > 150 else "#ffffff"


def shape(d, kind, box, fill):
    x0, y0, x1, y1 = box
    w, h = x1 - x0, y1 - y0
    if kind == "circle":
        d.ellipse(box, fill=fill)
    elif kind == "rect":
        d.rounded_rectangle(box, radius=min(w, h) // 6, fill=fill)
    elif kind == "full":
        d.rectangle(box, fill=fill)
    elif kind == "frame":
        d.rectangle(box, outline=fill, width=max(2, min(w, h) // 10))
    elif kind == "left":
        d.polygon([(x0, y0 + h // 2), (x1, y0), (x1, y1)], fill=fill)
    elif kind == "right":
        d.polygon([(x1, y0 + h // 2), (x0, y0), (x0, y1)], fill=fill)
    elif kind == "diamond":
        d.polygon([(x0 + w // 2, y0), (x1, y0 + h // 2), (x0 + w // 2, y1), (x0, y0 + h // 2)], fill=fill)
    elif kind == "heart":
        r = w // 4
        d.ellipse((x0, y0, x0 + 2 * r, y0 + 2 * r), fill=fill)
        d.ellipse((x1 - 2 * r, y0, x1, y0 + 2 * r), fill=fill)
        d.polygon([(x0, y0 + r), (x1, y0 + r), (x0 + w // 2, y1)], fill=fill)


def word(d, text, w, h, fill):
    """Writes the word centred, as large as fits; two words take two lines."""
    text = text.replace(" ", "\n") if " " in text and w < 100 else text
    size = max(8, h // 3)
    while True:
        font = ImageFont.truetype(FONTS + "DejaVuSans-Bold.ttf", size)
        l, t, r, b = d.multiline_textbbox((0, 0), text, font=font, align="center")
        if (r - l <= w - 6 and b - t <= h - 6) or size <= 7:
            break
        size -= 1
    d.multiline_text(((w - (r - l)) / 2 - l, (h - (b - t)) / 2 - t), text, font=font, fill=ink(fill),
                     align="center")


def picture(path, w, h, kind="rect", fill=None, text=None, frames=1):
    """Writes one picture; a sheet of frames holds them left to right, each a shade apart."""
    fill = fill or colour(os.path.basename(path))
    img = Image.new("RGBA", (w * frames, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    for i in range(frames):
        f = fill
        if frames > 1:
            c = [int(fill[j:j + 2], 16) for j in (1, 3, 5)]
            f = "#%02x%02x%02x" % tuple(min(255, v + 35 * i) for v in c)
        shape(d, kind, (i * w + 1, 1, i * w + w - 2, h - 2), f)
    if text:
        word(d, text, w, h, fill)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if path.endswith(".jpg"):
        img.convert("RGB").save(path, quality=70)
    else:
        img.save(path, optimize=True)


def drawables():
    dr = RES + "/drawable/"
    # Action bar: ImageView buttons, a word each; the disabled state is grey.
    bar = {"feeding": "Feed", "finger": "Pet", "interaction_world": "World", "shops": "Shops",
           "options": "Options", "apple": "Apple", "hay": "Hay", "candy": "Candy", "drinker": "Drink",
           "marchew": "Carrot", "punishment": "Sugar", "washing": "Wash", "camera": "Photo",
           "sleeping": "Sleep", "cleaning": "Clean"}
    disabled = {"finger": "_disabled", "apple": "_disabled", "hay": "_disabled", "candy": "_disabled",
                "drinker": "_disabled", "marchew": "_disabled", "punishment": "_normal_disabled",
                "washing": "_normal_disabled", "camera": "_normal_disabled",
                "sleeping": "_normal_disabled", "cleaning": "_normal_disabled"}
    for key, text in bar.items():
        picture(dr + "button_%s_normal.png" % key, 64, 64, text=text)
        if key in disabled:
            picture(dr + "button_%s%s.png" % (key, disabled[key]), 64, 64, fill=GREY, text=text)
    picture(dr + "button_joystick.png", 64, 64, text="Games")
    picture(dr + "button_joystick_disabled.png", 64, 64, fill=GREY, text="Games")
    picture(dr + "button_fb.png", 64, 64, fill="#3b5998", text="Share")
    picture(dr + "button_no.png", 64, 64, fill="#c62828", text="No")
    picture(dr + "icon_buy_button.png", 64, 64, fill="#2e7d32", text="Buy")
    picture(dr + "aawebsite.png", 64, 64, text="Shop")
    picture(dr + "arrow_left.png", 48, 48, "left", "#ef6c00")
    picture(dr + "arrow_right.png", 48, 48, "right", "#ef6c00")
    picture(dr + "bulb_green_on.png", 48, 48, "circle", "#43a047", "On")
    picture(dr + "bulb_green_off.png", 48, 48, "circle", "#616161", "Off")
    picture(dr + "cloud_normal.png", 96, 48, "circle", "#e3f2fd")
    picture(dr + "cloud_disabled.png", 96, 48, "circle", GREY)
    # Icons: a disc (or a tile) with a word.
    icons = {
        "icon": "Pet", "icon_rdp": "RDP", "icon_lander": "Lander", "icon_dp_vr": "VR DP", "icon_lj_free": "LJ",
        "icon_dp": "DP", "unicorn_ride": "Ride", "unicorn_defender": "Defend", "icon_flappy_game": "Flappy",
        "pet_eggs": "Eggs", "icon_remove_ads": "No ads", "icon_baby": "Baby", "icon_teen": "Teen",
        "icon_adult": "Adult", "icon_danger": "!", "lock": "Lock", "potion_green_whirl": "Shield",
        "potion_part_blue": "Rate", "potion_purple": "Flame", "potion_turkus": "Damage",
        "item_apple": "Apple", "item_bonbon": "Candy", "item_carrot": "Carrot", "item_hay": "Hay",
        "item_sugar": "Sugar", "icon_summer": "Summer", "icon_winter": "Winter", "icon_snowman": "Snowman",
        "icon_tree_xmas": "Tree", "icon_gifts": "Gifts", "icon_muffin": "Muffin", "icon_lollipop": "Lollipop",
        "icon_fence": "Fence", "icon_mushroom": "Mushroom", "icon_windmill": "Mill sweet",
        "icon_windmill_standart": "Mill", "icon_windmill_castle": "Mill castle",
        "icon_windmill_elfic": "Mill elfic", "icon_windmill_medieval": "Mill medieval", "icon_shed": "Shed",
        "item_shed_castle2": "Shed medieval", "icon_shed_elfic": "Shed elfic", "icon_shed_castle": "Shed castle",
        "icon_shed_sweet": "Shed sweet"}
    for n in ("00", "01", "02", "03", "04", "05"):
        icons["potion_" + n] = "Potion " + n
    for t in ("basic", "emo", "hipster", "dzolero", "rock", "soldier", "sweet", "jungle", "zombie", "night",
              "fire", "freak", "steampunk", "santa"):
        icons["icon_" + t] = t.capitalize()
    for n, text in icons.items():
        picture(dr + n + ".png", 64, 64, "circle", text=text)
    for kind, fill, sym in (("gold", "#ffc107", "C"), ("premium", "#00bcd4", "D")):
        picture(dr + "coin_%s.png" % kind, 48, 48, "circle" if kind == "gold" else "diamond", fill, sym)
        for size, text in (("few", "Few"), ("pack", "Pack"), ("lots", "Lots")):
            picture(dr + "coin_%s_%s.png" % (kind, size), 64, 64, "circle" if kind == "gold" else "diamond",
                    fill, text)
    for code in ("de", "en", "hr", "it", "pl", "ro", "tr"):
        picture(dr + "flag_%s.png" % code, 48, 32, "full", text=code.upper())
    for n, fill, text in (("notification_icon_sad", "#5c6bc0", "Sad"), ("notification_icon_dirty", "#8d6e63", "Dirty"),
                          ("notification_icon_hungry", "#ef6c00", "Food"),
                          ("notification_icon_low_energy", "#fdd835", "Tired")):
        picture(dr + n + ".png", 48, 48, "circle", fill, text)
    picture(dr + "egg_closed.png", 64, 80, "circle", "#fff3e0", "Egg")
    picture(dr + "egg_open.png", 64, 80, "circle", "#8d6e63", "Empty")
    picture(dr + "egg_open_with_coin.png", 64, 80, "circle", "#ffc107", "Coin")
    for n, text in (("help_basic", "Help"), ("help_zoom", "Zoom"), ("help_gestures", "Gestures")):
        picture(dr + n + ".png", 160, 120, "rect", text=text)
    picture(dr + "logo_company.png", 128, 64, "rect", "#4a148c", "Logo")
    picture(dr + "loader.png", 128, 64, "rect", "#00897b", "Loading")
    picture(dr + "screen_broom.png", 128, 128, "rect", "#a1887f", "Broom")
    picture(dr + "clear_layout.png", 8, 8, "full", "#00000000")
    # The stat bars draw their icon over the whole bar, so each is a frame that leaves the bar seen.
    for n, fill in (("fed", "#ef6c00"), ("discipline", "#fdd835"), ("happiness", "#e91e63"), ("hygiene", "#29b6f6")):
        picture(dr + "icon_progress_%s.png" % n, 32, 32, "frame", fill)
    picture(dr + "sparkle.png", 16, 16, "diamond", "#fff176")
    picture(dr + "img_heart.png", 24, 24, "heart", "#e53935")
    picture(dr + "img_bubble.png", 32, 32, "circle", "#b3e5fc")
    picture(dr + "brush.png", 48, 32, "rect", "#6d4c41", "Brush")
    for i in range(3):
        picture(dr + "flappy_frame_%d.png" % i, 64, 48, "circle", ("#ba68c8", "#ab47bc", "#9c27b0")[i])
    picture(dr + "fd_obstacle_top.png", 32, 128, "full", "#388e3c")
    picture(dr + "fd_obstacle_bottom.png", 32, 128, "full", "#1b5e20")
    picture(dr + "flappy_sparkles.png", 16, 16, "diamond", "#ffeb3b")
    # Ride textures go to nodpi so that they keep their power-of-two size.
    tex = RES + "/drawable-nodpi/"
    for n in ("coin_tex", "hurdle_tree_tex", "totem_tex", "hurdle_column_tex", "hurdle_candy_tex", "hurdle_ghost_tex",
              "hurdle_grave_tex", "hurdle_snowman_tex", "hurdle_ski_tex", "hurdle_wall_tex", "fence_tex",
              "hurdle_kredki_tex", "hurdle_cloud_tex", "ice_wall_tex", "spruce", "tor5", "tor6", "tor7", "tor8",
              "head_santa_tex"):
        picture(tex + n + ".png", 32, 32, "full")
    for n, fill in (("sky", "#81d4fa"), ("sky2", "#4fc3f7"), ("sky3", "#b39ddb"), ("sky4", "#e1f5fe")):
        picture(tex + n + ".png", 32, 32, "full", fill)
    for t in ("basic", "emo", "hipster", "dzolero", "rock", "soldzer", "sweet", "zombie"):
        for s in ("teen", "adult"):
            picture(tex + "head_%s_%s_tex.png" % (t, s), 32, 32, "full")
    for t in ("jungle", "fire", "freak", "steampunk", "night"):
        for s in ("teen", "adult"):
            picture(tex + "head_%s_%s.png" % (t, s), 32, 32, "full")


def assets():
    gfx = ASSETS + "/gfx/"
    tex = gfx + "textures/"
    for f in ("apple_tex", "bonbon_tex", "hay_tex", "pie_tex", "sugar_tex", "texture_carrot"):
        picture(tex + "food/%s.jpg" % f, 32, 32, "full")
    for f in ("fence_tex", "hurdle_snowman_tex", "lollipop_tex", "muffin_tex", "mushroom_tex", "spruce", "texture_poop"):
        picture(tex + "world/commons/%s.jpg" % f, 32, 32, "full")
    picture(tex + "world/commons/present_red.png", 32, 32, "full", "#d32f2f")
    picture(tex + "world/drinkers/drinker_tex.jpg", 32, 32, "full")
    for f in ("shed", "shed_castle", "shed_elfic", "shed_medieval", "shed_sweet"):
        picture(tex + "world/sheds/%s_tex.jpg" % f, 32, 32, "full")
    for f in ("body", "wing", "castle_body", "elfic_body", "elfic_wing", "medieval_body", "sweet_body", "sweet_wing"):
        picture(tex + "world/windmills/windmill_%s_tex.jpg" % f, 32, 32, "full")
    for t in ("basic", "emo", "fire", "freak", "hipster", "jungle", "rock", "santa", "soldier", "steampunk", "sweet",
              "zombie", "night", "philanderer"):
        for s in ("baby", "teen", "adult"):
            name = {"night": "night_%s.jpg", "philanderer": "dzolero_%s_tex.jpg"}.get(t, t + "_%s_tex.jpg") % s
            picture(tex + "unicorns/%s/%s" % (t, name), 32, 32, "full")
    # Sky boxes: day blue, night navy, winter paler; the ground (down) green or snow; each face a shade apart.
    sky = {("summer", "day"): ("#64b5f6", "#66bb6a"), ("summer", "night"): ("#1a237e", "#1b5e20"),
           ("winter", "day"): ("#b3e5fc", "#fafafa"), ("winter", "night"): ("#283593", "#90a4ae")}
    for (season, time), (air, ground) in sky.items():
        for i, face in enumerate(("up", "north", "east", "south", "west", "down")):
            c = ground if face == "down" else "#%02x%02x%02x" % tuple(
                max(0, int(air[j:j + 2], 16) - 8 * i) for j in (1, 3, 5))
            picture(tex + "%s/%s/sky_%s.jpg" % (season, time, face), 32, 32, "full", c)
    for f, text in (("vr_dp", "VR DP"), ("lander", "Lander"), ("rdp", "RDP"), ("dp", "DP"), ("lj", "LJ")):
        picture(gfx + "logos/logo_%s.png" % f, 128, 64, "rect", text=text)
    # Defender sheets: three frames left to right, as UpBitmapManager cuts them.
    sp = ASSETS + "/sprites/"
    picture(sp + "sprite_ds_blob_boss.png", 48, 48, "circle", "#6a1b9a", frames=3)
    for i, fill in ((1, "#43a047"), (2, "#1e88e5"), (3, "#e53935")):
        picture(sp + "sprite_ds_blob%d.png" % i, 32, 32, "circle", fill, frames=3)
    picture(sp + "sprite_fireball_right.png", 32, 32, "circle", "#ff9800", frames=3)
    picture(sp + "defender_shield.png", 50, 320, "rect", "#4dd0e1", frames=3)
    picture(sp + "defender_flame.png", 150, 320, "rect", "#ff5722", frames=3)
    for t in ("basic", "emo", "hipster", "dzolero", "rocker", "soldier", "sweet", "fire", "freak", "steampunk",
              "jungle", "zombie", "night", "santa"):
        picture(ASSETS + "/graphics/uni_%s.png" % t, 200, 200, "circle", text=t.capitalize())


def sounds():
    mp3 = ["music/music_%d.mp3" % i for i in range(5)] + ["music/drago_defender.mp3", "music/flappy_music.mp3"]
    mp3 += ["sounds/common/%s.mp3" % f for f in (
        "sound_eating", "eating_apple", "eating_carrot", "eating_hay", "sound_camera_snapshot", "sound_ihaha1",
        "sound_ihaha2", "sound_ihaha3", "sound_parsk01", "sound_gallop", "sound_jump", "sound_sneezing",
        "sound_refusing", "fall", "sound_drinking", "sound_fart", "sound_snoring", "sound_owl")]
    mp3 += ["sounds/others/%s.mp3" % f for f in (
        "sound_cleaning", "click01", "click02", "chimes", "chime01", "coins", "no_coins", "change_item", "bubbles01")]
    mp3 += ["sounds/defender/%s.mp3" % f for f in (
        "sound_bullet", "sound_flame", "sound_shield", "sound_attack_enemy", "sound_attack_boss", "sound_blob_death",
        "sound_end_game", "sound_end_round", "sound_best_score")]
    mp3 += ["sounds/flappy/score.mp3", "sounds/flappy/crash.mp3", "sounds/uniride/collect_item.mp3",
            "sounds/uniride/click.mp3"]
    for f in mp3 + ["sounds/common/yawning.ogg", "sounds/flappy/tap.wav"]:
        path = os.path.join(ASSETS, f)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        form = {"mp3": ["-r", "22050"], "ogg": ["-r", "8000"], "wav": ["-r", "8000", "-b", "16"]}[f[-3:]]
        subprocess.run(["sox", "-n"] + form + ["-c", "1", path, "trim", "0", "0.1"], check=True)


def fonts():
    os.makedirs(ASSETS + "/fonts", exist_ok=True)
    for f in ("dragon_bones_bold.ttf", "dragon_abbadon.ttf"):
        shutil.copyfile(FONTS + "DejaVuSerifCondensed-Bold.ttf", ASSETS + "/fonts/" + f)


if __name__ == "__main__":
    os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
    drawables()
    assets()
    sounds()
    fonts()
